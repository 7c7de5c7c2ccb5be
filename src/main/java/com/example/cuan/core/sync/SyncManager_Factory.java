/*
 * Builds SyncManager objects for Dagger's object graph from four providers, one for each
 * constructor argument. create only stores the providers and does not call them. Each get call
 * asks every provider for a value and passes the four values to newInstance, which calls the
 * SyncManager constructor directly. newInstance can also be called without providers when the
 * context, data store, queue DAO and sheets repository are already at hand.
 */
package com.example.cuan.core.sync;

import android.content.Context;

import com.example.cuan.core.local.AppDataStore;
import com.example.cuan.core.local.dao.TransactionQueueDao;
import com.example.cuan.data.repository.SheetsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  /**
   * Holding providers instead of values means each dependency is looked up only when get runs, not
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<TransactionQueueDao> transactionQueueDaoProvider;

  private final Provider<SheetsRepository> sheetsRepositoryProvider;

  private SyncManager_Factory(Provider<Context> contextProvider,
      Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionQueueDao> transactionQueueDaoProvider,
      Provider<SheetsRepository> sheetsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.transactionQueueDaoProvider = transactionQueueDaoProvider;
    this.sheetsRepositoryProvider = sheetsRepositoryProvider;
  }

  @Override
  public SyncManager get() {
    // The arguments must keep newInstance's order: context, data store, queue DAO, then sheets
    // repository.
    return newInstance(contextProvider.get(), appDataStoreProvider.get(), transactionQueueDaoProvider.get(), sheetsRepositoryProvider.get());
  }

  public static SyncManager_Factory create(Provider<Context> contextProvider,
      Provider<AppDataStore> appDataStoreProvider,
      Provider<TransactionQueueDao> transactionQueueDaoProvider,
      Provider<SheetsRepository> sheetsRepositoryProvider) {
    return new SyncManager_Factory(contextProvider, appDataStoreProvider, transactionQueueDaoProvider, sheetsRepositoryProvider);
  }

  public static SyncManager newInstance(Context context, AppDataStore appDataStore,
      TransactionQueueDao transactionQueueDao, SheetsRepository sheetsRepository) {
    return new SyncManager(context, appDataStore, transactionQueueDao, sheetsRepository);
  }
}
