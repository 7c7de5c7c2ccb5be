/*
 * Declares two Dagger modules that register AddTransactionViewModel with Hilt's ViewModel maps,
 * both keyed by the class through LazyClassKey. BindsModule maps the key to the injected
 * AddTransactionViewModel, exposed as a ViewModel; KeyModule puts true under the same key in the
 * key-set map.
 */
package com.example.cuan.feature.transaction.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddTransactionViewModel_HiltModules {
  private AddTransactionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AddTransactionViewModel.class)
    public abstract ViewModel binds(AddTransactionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AddTransactionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
