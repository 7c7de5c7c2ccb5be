/*
 * Supplies SheetsRepositoryImpl to Dagger. On each get call it takes a SheetsApiService from its
 * one provider and hands it to newInstance, which calls the constructor. Because create only
 * stores the provider, nothing is resolved until get is called.
 */
package com.example.cuan.data.repository;

import com.example.cuan.core.network.SheetsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SheetsRepositoryImpl_Factory implements Factory<SheetsRepositoryImpl> {
  private final Provider<SheetsApiService> sheetsApiServiceProvider;

  private SheetsRepositoryImpl_Factory(Provider<SheetsApiService> sheetsApiServiceProvider) {
    this.sheetsApiServiceProvider = sheetsApiServiceProvider;
  }

  @Override
  public SheetsRepositoryImpl get() {
    return newInstance(sheetsApiServiceProvider.get());
  }

  public static SheetsRepositoryImpl_Factory create(
      Provider<SheetsApiService> sheetsApiServiceProvider) {
    return new SheetsRepositoryImpl_Factory(sheetsApiServiceProvider);
  }

  /**
   * Usable directly when a SheetsApiService is already in hand.
   */
  public static SheetsRepositoryImpl newInstance(SheetsApiService sheetsApiService) {
    return new SheetsRepositoryImpl(sheetsApiService);
  }
}
