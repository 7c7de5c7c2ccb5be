/*
 * Text form of the KeyModule lazy class key; it must equal AddTransactionViewModel's fully
 * qualified name exactly.
 */
package com.example.cuan.feature.transaction.add;

public final class AddTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.cuan.feature.transaction.add.AddTransactionViewModel";

  static AddTransactionViewModel keepFieldType;
}
