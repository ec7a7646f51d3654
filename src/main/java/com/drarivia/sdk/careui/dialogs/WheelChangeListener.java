/*
 * One instance listens to all three CareDatePicker wheels. On any change it ignores the string it
 * is passed and re-reads every wheel's selected item, parsing the year and day as ints and turning
 * the month into its monthNames index, then passes all three to setDate.
 */
package com.drarivia.sdk.careui.dialogs;

import com.drarivia.patternlib.StringCallback;

public final class WheelChangeListener
  extends StringCallback
{
  public final CareDatePicker picker;
  
  public WheelChangeListener(CareDatePicker paramCareDatePicker)
  {
    this.picker = paramCareDatePicker;
  }
  
  @Override
  public final void onValueChanged(String paramString)
  {
    CareDatePicker picker = this.picker;
    picker
      .setDate(Integer.parseInt(picker.yearWheel.getSeletedItem()), picker
        .monthNames.indexOf(picker.monthWheel.getSeletedItem()), Integer.parseInt(picker.dayWheel.getSeletedItem()));
  }
}
