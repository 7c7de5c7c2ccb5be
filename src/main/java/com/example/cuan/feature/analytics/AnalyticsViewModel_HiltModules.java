/*
 * Registers AnalyticsViewModel with Hilt's view model maps through two Dagger modules that share
 * one class key. BindsModule adds the injected view model to the map of ViewModel instances.
 * KeyModule adds a true entry under the same key to the key set. LazyClassKey refers to the class
 * by its fully qualified name.
 */
package com.example.cuan.feature.analytics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnalyticsViewModel_HiltModules {
  private AnalyticsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AnalyticsViewModel.class)
    public abstract ViewModel binds(AnalyticsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AnalyticsViewModel.class)
    public static boolean provide() {
      // The map value carries no meaning; only the key's presence counts.
      return true;
    }
  }
}
