/*
 * Registers TransactionListViewModel with Hilt's view model lookup, keyed by its class.
 * BindsModule adds the view model, typed as ViewModel, to the HiltViewModelMap map. KeyModule adds
 * true to the matching key set under the same key.
 */
package com.example.cuan.feature.transaction.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionListViewModel_HiltModules {
  private TransactionListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TransactionListViewModel.class)
    public abstract ViewModel binds(TransactionListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TransactionListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
