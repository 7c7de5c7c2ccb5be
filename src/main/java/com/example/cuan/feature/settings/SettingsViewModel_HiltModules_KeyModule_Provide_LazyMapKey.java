/*
 * Text form of the KeyModule lazy class key; it must equal SettingsViewModel's fully qualified
 * name.
 */
package com.example.cuan.feature.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.cuan.feature.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
