/*
 * Supplies TransactionRepositoryImpl to Dagger. On each get call it pulls a TransactionQueueDao
 * from its single provider and passes it to newInstance, which calls the constructor. create only
 * stores the provider, so the DAO is not obtained until get runs.
 */
package com.example.cuan.data.repository;

import com.example.cuan.core.local.dao.TransactionQueueDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransactionRepositoryImpl_Factory implements Factory<TransactionRepositoryImpl> {
  private final Provider<TransactionQueueDao> transactionQueueDaoProvider;

  private TransactionRepositoryImpl_Factory(
      Provider<TransactionQueueDao> transactionQueueDaoProvider) {
    this.transactionQueueDaoProvider = transactionQueueDaoProvider;
  }

  @Override
  public TransactionRepositoryImpl get() {
    // Each call builds a new repository object, although the provider may return a shared DAO.
    return newInstance(transactionQueueDaoProvider.get());
  }

  public static TransactionRepositoryImpl_Factory create(
      Provider<TransactionQueueDao> transactionQueueDaoProvider) {
    return new TransactionRepositoryImpl_Factory(transactionQueueDaoProvider);
  }

  public static TransactionRepositoryImpl newInstance(TransactionQueueDao transactionQueueDao) {
    return new TransactionRepositoryImpl(transactionQueueDao);
  }
}
