/*
 * Creates GoalsViewModel from a single AppDatabase provider. Each get() call reads the provider
 * and hands the database to newInstance, which invokes the constructor.
 */
package com.example.cuan.feature.goals;

import com.example.cuan.core.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoalsViewModel_Factory implements Factory<GoalsViewModel> {
  private final Provider<AppDatabase> databaseProvider;

  private GoalsViewModel_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GoalsViewModel get() {
    // Builds a new view model on every call; this factory caches nothing.
    return newInstance(databaseProvider.get());
  }

  public static GoalsViewModel_Factory create(Provider<AppDatabase> databaseProvider) {
    return new GoalsViewModel_Factory(databaseProvider);
  }

  public static GoalsViewModel newInstance(AppDatabase database) {
    return new GoalsViewModel(database);
  }
}
