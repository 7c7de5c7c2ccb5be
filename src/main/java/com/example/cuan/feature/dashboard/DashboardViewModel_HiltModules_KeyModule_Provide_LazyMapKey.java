/*
 * Holds DashboardViewModel's class-name string for the KeyModule set entry, plus a field of that
 * type.
 */
package com.example.cuan.feature.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name.
   */
  public static String lazyClassKeyName = "com.example.cuan.feature.dashboard.DashboardViewModel";

  static DashboardViewModel keepFieldType;
}
