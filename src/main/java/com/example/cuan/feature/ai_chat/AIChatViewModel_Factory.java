/*
 * Builds AIChatViewModel objects for Dagger from three providers: an app data store, a transaction
 * repository and an AI repository. create only keeps the providers. Each get call resolves all
 * three and passes them to newInstance, which calls the view model constructor. newInstance takes
 * the dependencies directly, so tests can build the view model without any providers.
 */
package com.example.cuan.feature.ai_chat;

import com.example.cuan.core.local.AppDataStore;
import com.example.cuan.data.repository.AIRepository;
import com.example.cuan.data.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AIChatViewModel_Factory implements Factory<AIChatViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<AIRepository> aiRepositoryProvider;

  private AIChatViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AIRepository> aiRepositoryProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.aiRepositoryProvider = aiRepositoryProvider;
  }

  @Override
  public AIChatViewModel get() {
    // The argument order must match newInstance's parameters: data store, transaction repository,
    // then AI repository.
    return newInstance(appDataStoreProvider.get(), transactionRepositoryProvider.get(), aiRepositoryProvider.get());
  }

  public static AIChatViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AIRepository> aiRepositoryProvider) {
    return new AIChatViewModel_Factory(appDataStoreProvider, transactionRepositoryProvider, aiRepositoryProvider);
  }

  /**
   * Takes the repositories by their interface types, so any implementation bound in the graph can
   * be passed in.
   */
  public static AIChatViewModel newInstance(AppDataStore appDataStore,
      TransactionRepository transactionRepository, AIRepository aiRepository) {
    return new AIChatViewModel(appDataStore, transactionRepository, aiRepository);
  }
}
