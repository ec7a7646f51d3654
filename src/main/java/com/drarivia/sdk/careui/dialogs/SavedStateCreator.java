/*
 * Parcelable creator for CareDatePicker.SavedState; it rebuilds each state through SavedState's
 * Parcel constructor and allocates typed arrays of it.
 */
package com.drarivia.sdk.careui.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel source)
  {
    return new CareDatePicker.SavedState(source);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new CareDatePicker.SavedState[size];
  }
}
