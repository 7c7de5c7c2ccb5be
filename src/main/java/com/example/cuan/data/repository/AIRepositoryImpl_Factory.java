/*
 * Supplies AIRepositoryImpl to Dagger. On each get call it takes an OpenRouterApiService from its
 * single provider and passes it to newInstance, which calls the constructor. create only stores
 * the provider, so no service is obtained until get runs.
 */
package com.example.cuan.data.repository;

import com.example.cuan.core.network.OpenRouterApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AIRepositoryImpl_Factory implements Factory<AIRepositoryImpl> {
  private final Provider<OpenRouterApiService> openRouterApiServiceProvider;

  private AIRepositoryImpl_Factory(Provider<OpenRouterApiService> openRouterApiServiceProvider) {
    this.openRouterApiServiceProvider = openRouterApiServiceProvider;
  }

  @Override
  public AIRepositoryImpl get() {
    return newInstance(openRouterApiServiceProvider.get());
  }

  public static AIRepositoryImpl_Factory create(
      Provider<OpenRouterApiService> openRouterApiServiceProvider) {
    return new AIRepositoryImpl_Factory(openRouterApiServiceProvider);
  }

  /**
   * Lets callers that already have the service skip the provider.
   */
  public static AIRepositoryImpl newInstance(OpenRouterApiService openRouterApiService) {
    return new AIRepositoryImpl(openRouterApiService);
  }
}
