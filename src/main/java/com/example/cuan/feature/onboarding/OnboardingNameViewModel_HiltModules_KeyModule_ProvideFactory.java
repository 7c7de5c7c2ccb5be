/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. A single shared factory object comes from the
 * holder class, and get() boxes provide()'s result, which is always true.
 */
package com.example.cuan.feature.onboarding;

import dagger.internal.Factory;

public final class OnboardingNameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardingNameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holder idiom: INSTANCE is created on first access to InstanceHolder, and class
    // initialization keeps that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module so the constant stays defined in one place.
    return OnboardingNameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OnboardingNameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingNameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
