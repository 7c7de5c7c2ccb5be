/*
 * Builds SplashViewModel instances for Dagger from a single AppDataStore provider. create wraps
 * the provider; each get call resolves it and passes the value to newInstance, which always calls
 * the constructor, so every call yields a new SplashViewModel.
 */
package com.example.cuan.feature.splash;

import com.example.cuan.core.local.AppDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private SplashViewModel_Factory(Provider<AppDataStore> appDataStoreProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(appDataStoreProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider) {
    return new SplashViewModel_Factory(appDataStoreProvider);
  }

  public static SplashViewModel newInstance(AppDataStore appDataStore) {
    return new SplashViewModel(appDataStore);
  }
}
