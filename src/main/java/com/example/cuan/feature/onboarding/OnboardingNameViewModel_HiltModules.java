/*
 * Wires OnboardingNameViewModel into Hilt's view model lookup with two Dagger modules. BindsModule
 * contributes the view model as a ViewModel under its class key. KeyModule contributes a true flag
 * under the same key.
 */
package com.example.cuan.feature.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingNameViewModel_HiltModules {
  private OnboardingNameViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, with no body; Dagger satisfies it with the OnboardingNameViewModel binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OnboardingNameViewModel.class)
    public abstract ViewModel binds(OnboardingNameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true because only the presence of the key is used.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OnboardingNameViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
