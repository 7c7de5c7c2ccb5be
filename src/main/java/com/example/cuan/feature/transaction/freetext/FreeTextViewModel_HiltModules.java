/*
 * Declares two Dagger modules that register FreeTextViewModel with Hilt's ViewModel maps, both
 * keyed by the class through LazyClassKey. BindsModule maps the key to the injected
 * FreeTextViewModel as a ViewModel; KeyModule puts true under the same key in the key-set map.
 */
package com.example.cuan.feature.transaction.freetext;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FreeTextViewModel_HiltModules {
  private FreeTextViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FreeTextViewModel.class)
    public abstract ViewModel binds(FreeTextViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FreeTextViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
