/*
 * Holds the class name that keys the BindsModule map entry.
 */
package com.example.cuan.feature.ai_chat;

public final class AIChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AIChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.cuan.feature.ai_chat.AIChatViewModel";
}
