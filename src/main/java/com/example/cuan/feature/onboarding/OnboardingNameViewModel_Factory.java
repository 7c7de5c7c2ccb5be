/*
 * Supplies OnboardingNameViewModel instances backed by one AppDataStore provider. The factory is
 * built through create, and get() passes the provider's current value to newInstance, which calls
 * the constructor.
 */
package com.example.cuan.feature.onboarding;

import com.example.cuan.core.local.AppDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingNameViewModel_Factory implements Factory<OnboardingNameViewModel> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private OnboardingNameViewModel_Factory(Provider<AppDataStore> appDataStoreProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public OnboardingNameViewModel get() {
    // The data store is fetched at call time, not stored, so each view model gets whatever the
    // provider returns then.
    return newInstance(appDataStoreProvider.get());
  }

  public static OnboardingNameViewModel_Factory create(
      Provider<AppDataStore> appDataStoreProvider) {
    return new OnboardingNameViewModel_Factory(appDataStoreProvider);
  }

  /**
   * Bypasses providers for callers that already have an AppDataStore.
   */
  public static OnboardingNameViewModel newInstance(AppDataStore appDataStore) {
    return new OnboardingNameViewModel(appDataStore);
  }
}
