/*
 * Creates ProfileViewModel from an AppDataStore provider. The factory is obtained through create,
 * and get() reads the provider and passes the data store to newInstance, which invokes the
 * constructor.
 */
package com.example.cuan.feature.profile;

import com.example.cuan.core.local.AppDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private ProfileViewModel_Factory(Provider<AppDataStore> appDataStoreProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Runs on every request, so each call yields a separate ProfileViewModel.
    return newInstance(appDataStoreProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider) {
    return new ProfileViewModel_Factory(appDataStoreProvider);
  }

  /**
   * Usable directly when the caller already holds the data store.
   */
  public static ProfileViewModel newInstance(AppDataStore appDataStore) {
    return new ProfileViewModel(appDataStore);
  }
}
