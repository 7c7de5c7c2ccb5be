/*
 * Builds SettingsViewModel instances for Dagger from three providers: an AppDataStore, a
 * TransactionRepository and an Android Context. create stores the providers, get resolves each one
 * and passes the results to newInstance, which calls the constructor.
 */
package com.example.cuan.feature.settings;

import android.content.Context;

import com.example.cuan.core.local.AppDataStore;
import com.example.cuan.data.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<Context> contextProvider;

  private SettingsViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Context> contextProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Queries all three providers on every call, in constructor argument order, and always returns
    // a new SettingsViewModel; whether the dependencies themselves are shared depends on the
    // providers.
    return newInstance(appDataStoreProvider.get(), transactionRepositoryProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(appDataStoreProvider, transactionRepositoryProvider, contextProvider);
  }

  /**
   * Constructs directly from ready values, so code that already holds the dependencies can skip
   * the providers.
   */
  public static SettingsViewModel newInstance(AppDataStore appDataStore,
      TransactionRepository transactionRepository, Context context) {
    return new SettingsViewModel(appDataStore, transactionRepository, context);
  }
}
