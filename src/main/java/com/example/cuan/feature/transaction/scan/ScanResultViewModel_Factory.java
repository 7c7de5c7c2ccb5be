/*
 * Builds ScanResultViewModel instances from four dependencies: an AppDataStore, an AIRepository, a
 * TransactionRepository and a SyncManager. create stores one provider for each. get() takes a
 * value from every provider when it is called and hands all four to newInstance, which calls the
 * constructor directly.
 */
package com.example.cuan.feature.transaction.scan;

import com.example.cuan.core.local.AppDataStore;
import com.example.cuan.core.sync.SyncManager;
import com.example.cuan.data.repository.AIRepository;
import com.example.cuan.data.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScanResultViewModel_Factory implements Factory<ScanResultViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<AIRepository> aiRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  /**
   * The constructor is private, so instances come only from create. The four providers are kept as
   * given and are read only in get.
   */
  private ScanResultViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<AIRepository> aiRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public ScanResultViewModel get() {
    // The providers are queried in the order the constructor takes its arguments. If any provider
    // throws, no view model is created.
    return newInstance(appDataStoreProvider.get(), aiRepositoryProvider.get(), transactionRepositoryProvider.get(), syncManagerProvider.get());
  }

  public static ScanResultViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider,
      Provider<AIRepository> aiRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new ScanResultViewModel_Factory(appDataStoreProvider, aiRepositoryProvider, transactionRepositoryProvider, syncManagerProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a view model without providers.
   * The arguments must be passed in the constructor's order.
   */
  public static ScanResultViewModel newInstance(AppDataStore appDataStore,
      AIRepository aiRepository, TransactionRepository transactionRepository,
      SyncManager syncManager) {
    return new ScanResultViewModel(appDataStore, aiRepository, transactionRepository, syncManager);
  }
}
