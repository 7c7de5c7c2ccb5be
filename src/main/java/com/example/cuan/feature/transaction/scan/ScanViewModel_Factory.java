/*
 * Builds ScanViewModel instances, which need only an AppDataStore. create wraps the store's
 * provider. Each get() fetches the store when it is called and passes it to newInstance, which
 * calls the constructor directly, so every call yields a new view model.
 */
package com.example.cuan.feature.transaction.scan;

import com.example.cuan.core.local.AppDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private ScanViewModel_Factory(Provider<AppDataStore> appDataStoreProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public ScanViewModel get() {
    return newInstance(appDataStoreProvider.get());
  }

  public static ScanViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider) {
    return new ScanViewModel_Factory(appDataStoreProvider);
  }

  public static ScanViewModel newInstance(AppDataStore appDataStore) {
    return new ScanViewModel(appDataStore);
  }
}
