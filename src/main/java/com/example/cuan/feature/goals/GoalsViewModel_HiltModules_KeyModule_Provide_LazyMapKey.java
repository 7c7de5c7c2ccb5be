/*
 * Stores GoalsViewModel's fully qualified name for the KeyModule lazy map key.
 */
package com.example.cuan.feature.goals;

public final class GoalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name.
   */
  public static String lazyClassKeyName = "com.example.cuan.feature.goals.GoalsViewModel";

  static GoalsViewModel keepFieldType;
}
