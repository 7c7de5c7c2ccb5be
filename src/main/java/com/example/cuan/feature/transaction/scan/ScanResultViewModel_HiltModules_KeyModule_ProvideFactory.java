/*
 * Exposes KeyModule.provide as a Factory of Boolean. get() boxes the constant true that provide
 * returns.
 */
package com.example.cuan.feature.transaction.scan;

import dagger.internal.Factory;

public final class ScanResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same instance. It is created the first time InstanceHolder is loaded,
   * and JVM class initialization makes that creation thread safe.
   */
  public static ScanResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScanResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
