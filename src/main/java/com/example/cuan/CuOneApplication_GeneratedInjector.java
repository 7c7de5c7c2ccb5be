/*
 * Contract for injecting a CuOneApplication; SingletonC in CuOneApplication_HiltComponents
 * implements it.
 */
package com.example.cuan;

public interface CuOneApplication_GeneratedInjector {
  void injectCuOneApplication(CuOneApplication cuOneApplication);
}
