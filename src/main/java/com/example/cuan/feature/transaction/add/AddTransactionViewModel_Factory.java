/*
 * Builds AddTransactionViewModel instances for Dagger from four providers: AppDataStore,
 * TransactionRepository, AIRepository and SyncManager. create only stores the providers and
 * resolves nothing, so no dependency is built until get runs. get then resolves them and forwards
 * the values to newInstance, which calls the constructor.
 */
package com.example.cuan.feature.transaction.add;

import com.example.cuan.core.local.AppDataStore;
import com.example.cuan.core.sync.SyncManager;
import com.example.cuan.data.repository.AIRepository;
import com.example.cuan.data.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddTransactionViewModel_Factory implements Factory<AddTransactionViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<AIRepository> aiRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private AddTransactionViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AIRepository> aiRepositoryProvider, Provider<SyncManager> syncManagerProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public AddTransactionViewModel get() {
    // Resolves the four providers on every call, in constructor argument order, and always returns
    // a new AddTransactionViewModel; if any provider throws, no view model is built and the
    // exception propagates.
    return newInstance(appDataStoreProvider.get(), transactionRepositoryProvider.get(), aiRepositoryProvider.get(), syncManagerProvider.get());
  }

  public static AddTransactionViewModel_Factory create(
      Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AIRepository> aiRepositoryProvider, Provider<SyncManager> syncManagerProvider) {
    return new AddTransactionViewModel_Factory(appDataStoreProvider, transactionRepositoryProvider, aiRepositoryProvider, syncManagerProvider);
  }

  /**
   * Argument order must match the AddTransactionViewModel constructor exactly, because the values
   * are passed through unchanged.
   */
  public static AddTransactionViewModel newInstance(AppDataStore appDataStore,
      TransactionRepository transactionRepository, AIRepository aiRepository,
      SyncManager syncManager) {
    return new AddTransactionViewModel(appDataStore, transactionRepository, aiRepository, syncManager);
  }
}
