/*
 * Builds DashboardViewModel objects for Dagger. The factory keeps three providers, and each get()
 * call asks each provider for a value and passes the results to newInstance, which calls the view
 * model's constructor. Nothing is resolved when the factory is created; all lookups happen in
 * get().
 */
package com.example.cuan.feature.dashboard;

import com.example.cuan.core.local.AppDataStore;
import com.example.cuan.core.sync.SyncManager;
import com.example.cuan.data.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private DashboardViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are read in constructor-argument order: data store, repository, then sync manager.
    // A new view model comes back on every call, and whether its dependencies are shared depends
    // on the providers given to create.
    return newInstance(appDataStoreProvider.get(), transactionRepositoryProvider.get(), syncManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory.
   */
  public static DashboardViewModel_Factory create(
      Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new DashboardViewModel_Factory(appDataStoreProvider, transactionRepositoryProvider, syncManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without any
   * providers.
   */
  public static DashboardViewModel newInstance(AppDataStore appDataStore,
      TransactionRepository transactionRepository, SyncManager syncManager) {
    return new DashboardViewModel(appDataStore, transactionRepository, syncManager);
  }
}
