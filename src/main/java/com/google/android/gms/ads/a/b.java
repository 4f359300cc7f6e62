/*
 * Declares a single method, a, that takes one value and returns nothing.
 */
package com.google.android.gms.ads.a;

public interface b {
  public void a(a value);
}
