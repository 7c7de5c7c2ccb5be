/*
 * Holds the class name that keys the KeyModule set entry.
 */
package com.example.cuan.feature.analytics;

public final class AnalyticsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AnalyticsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.cuan.feature.analytics.AnalyticsViewModel";
}
