/*
 * Text form of the BindsModule lazy class key; it must equal SplashViewModel's fully qualified
 * name.
 */
package com.example.cuan.feature.splash;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.cuan.feature.splash.SplashViewModel";

  static SplashViewModel keepFieldType;
}
