/*
 * Registers AIChatViewModel with Hilt's view model maps through two Dagger modules that use the
 * same class key. BindsModule puts the injected view model into the map of ViewModel instances.
 * KeyModule puts a true entry under the same key into the key set. LazyClassKey refers to the
 * class by its name.
 */
package com.example.cuan.feature.ai_chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AIChatViewModel_HiltModules {
  private AIChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AIChatViewModel.class)
    public abstract ViewModel binds(AIChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AIChatViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters here.
      return true;
    }
  }
}
