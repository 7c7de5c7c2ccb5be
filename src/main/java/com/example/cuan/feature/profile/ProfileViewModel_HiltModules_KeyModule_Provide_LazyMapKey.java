/*
 * Carries ProfileViewModel's qualified name for the KeyModule lazy map key, plus a typed field.
 */
package com.example.cuan.feature.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name.
   */
  public static String lazyClassKeyName = "com.example.cuan.feature.profile.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
