/*
 * Adds GoalsViewModel to Hilt's view model maps through two modules. BindsModule maps the class
 * key to the view model seen as a ViewModel. KeyModule marks that same key as present in the key
 * set.
 */
package com.example.cuan.feature.goals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GoalsViewModel_HiltModules {
  private GoalsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no code of its own; Dagger supplies GoalsViewModel wherever this entry is asked
     * for.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(GoalsViewModel.class)
    public abstract ViewModel binds(GoalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the key entry is what matters.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(GoalsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
