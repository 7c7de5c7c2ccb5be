/*
 * Dagger factory for KeyModule's key-set entry. get and provide both delegate to
 * KeyModule.provide, so they always return true. create returns one shared instance, which the
 * holder class builds on first access.
 */
package com.example.cuan.feature.ai_chat;

import dagger.internal.Factory;

public final class AIChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AIChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AIChatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AIChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AIChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
