/*
 * Single-method callback that receives an int and a String when a value changes.
 */
package com.drarivia.sdk.careui.dialogs;

public abstract interface ValueListener
{
  public abstract void onValueChanged(int paramInt, String paramString);
}
