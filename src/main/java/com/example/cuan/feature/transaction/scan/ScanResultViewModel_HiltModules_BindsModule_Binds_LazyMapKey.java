/*
 * Records, as a string, the class name that the LazyClassKey on BindsModule.binds keys by.
 */
package com.example.cuan.feature.transaction.scan;

public final class ScanResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.cuan.feature.transaction.scan.ScanResultViewModel";

  static ScanResultViewModel keepFieldType;
}
