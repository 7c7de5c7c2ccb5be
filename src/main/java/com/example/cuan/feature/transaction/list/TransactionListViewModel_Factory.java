/*
 * Builds TransactionListViewModel instances on demand. create wraps a TransactionRepository
 * provider. Each get() asks that provider for a repository when it is called, not when the factory
 * is built, and passes the result to newInstance, which calls the constructor directly.
 */
package com.example.cuan.feature.transaction.list;

import com.example.cuan.data.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransactionListViewModel_Factory implements Factory<TransactionListViewModel> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private TransactionListViewModel_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public TransactionListViewModel get() {
    // get() calls the provider again each time, so whether two view models share one repository
    // depends on the provider's scope.
    return newInstance(transactionRepositoryProvider.get());
  }

  public static TransactionListViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new TransactionListViewModel_Factory(transactionRepositoryProvider);
  }

  public static TransactionListViewModel newInstance(TransactionRepository transactionRepository) {
    return new TransactionListViewModel(transactionRepository);
  }
}
