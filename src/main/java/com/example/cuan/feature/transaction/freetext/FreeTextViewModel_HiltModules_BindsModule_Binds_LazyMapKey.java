/*
 * Text form of the BindsModule lazy class key; it must equal FreeTextViewModel's fully qualified
 * name exactly.
 */
package com.example.cuan.feature.transaction.freetext;

public final class FreeTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.cuan.feature.transaction.freetext.FreeTextViewModel";

  static FreeTextViewModel keepFieldType;
}
