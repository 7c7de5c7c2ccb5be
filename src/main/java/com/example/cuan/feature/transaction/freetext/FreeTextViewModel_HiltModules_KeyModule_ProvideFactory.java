/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, built lazily by the holder class on first use. get boxes the value, which is always
 * true, since provide only forwards to KeyModule.provide.
 */
package com.example.cuan.feature.transaction.freetext;

import dagger.internal.Factory;

public final class FreeTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FreeTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FreeTextViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FreeTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreeTextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
