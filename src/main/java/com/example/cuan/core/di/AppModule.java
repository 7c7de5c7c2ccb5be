package com.example.cuan.core.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import com.example.cuan.core.local.AppDatabase;
import com.example.cuan.core.local.dao.TransactionQueueDao;
import com.example.cuan.core.network.OpenRouterApiService;
import com.example.cuan.core.network.SheetsApiService;
import com.example.cuan.data.repository.AIRepository;
import com.example.cuan.data.repository.AIRepositoryImpl;
import com.example.cuan.data.repository.SheetsRepository;
import com.example.cuan.data.repository.SheetsRepositoryImpl;
import com.example.cuan.data.repository.TransactionRepository;
import com.example.cuan.data.repository.TransactionRepositoryImpl;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import jakarta.inject.Singleton;
import java.util.Collections;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * The singleton bindings. The base URLs are settings (JVM system properties cuan.openrouter.url and
 * cuan.sheets.url) so that runs and tests can point the app at stand-in servers.
 */
@Module
public abstract class AppModule {
  @Binds
  abstract TransactionRepository bindTransactionRepository(TransactionRepositoryImpl impl);

  @Binds
  abstract AIRepository bindAIRepository(AIRepositoryImpl impl);

  @Binds
  abstract SheetsRepository bindSheetsRepository(SheetsRepositoryImpl impl);

  @Provides
  @Singleton
  static DataStore<Preferences> provideDataStore(@ApplicationContext Context context) {
    return PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(),
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))),
        () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, "cuan_prefs"));
  }

  @Provides
  @Singleton
  static AppDatabase provideDatabase(@ApplicationContext Context context) {
    return new AppDatabase(context);
  }

  @Provides
  static TransactionQueueDao provideTransactionQueueDao(AppDatabase database) {
    return database.transactionQueueDao();
  }

  @Provides
  @Singleton
  static OpenRouterApiService provideOpenRouterApiService() {
    return retrofit(System.getProperty("cuan.openrouter.url", "https://openrouter.ai/api/v1/")).create(OpenRouterApiService.class);
  }

  @Provides
  @Singleton
  static SheetsApiService provideSheetsApiService() {
    return retrofit(System.getProperty("cuan.sheets.url", "https://sheets.googleapis.com/")).create(SheetsApiService.class);
  }

  private static Retrofit retrofit(String baseUrl) {
    Json json = JsonKt.Json(Json.Default, builder -> {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
    });
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(KotlinSerializationConverterFactory.create(json, MediaType.get("application/json")))
        .build();
  }
}
