/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, built lazily by the holder class on first use. get boxes the value, which is always
 * true, because provide only forwards to KeyModule.provide.
 */
package com.example.cuan.feature.transaction.add;

import dagger.internal.Factory;

public final class AddTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddTransactionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddTransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
