/*
 * Contract for injecting MainActivity; ActivityC implements it, so that injection happens there.
 */
package com.example.cuan;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
