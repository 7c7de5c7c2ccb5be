/*
 * Registers ScanResultViewModel with Hilt's view model lookup, keyed by its class. BindsModule
 * adds the view model, typed as ViewModel, to the HiltViewModelMap map. KeyModule adds true to the
 * matching key set under the same key.
 */
package com.example.cuan.feature.transaction.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScanResultViewModel_HiltModules {
  private ScanResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ScanResultViewModel.class)
    public abstract ViewModel binds(ScanResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ScanResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
