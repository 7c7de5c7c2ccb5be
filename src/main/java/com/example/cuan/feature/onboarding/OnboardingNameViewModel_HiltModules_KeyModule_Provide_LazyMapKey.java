/*
 * Holds OnboardingNameViewModel's full class name as the string for the KeyModule lazy map key.
 */
package com.example.cuan.feature.onboarding;

public final class OnboardingNameViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name.
   */
  public static String lazyClassKeyName = "com.example.cuan.feature.onboarding.OnboardingNameViewModel";

  static OnboardingNameViewModel keepFieldType;
}
