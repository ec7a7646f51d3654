/*
 * A day, month and year wheel picker that keeps its state in Calendars: currentCalendar is the
 * date being shown, selectedCalendar is the last accepted date, and minCalendar and maxCalendar
 * bound the range. The constructor reads styled attributes, fills the year and day lists, attaches
 * one WheelChangeListener to all three wheels, then sets the range and the starting date. Every
 * wheel change goes through that listener into setDate, which moves currentCalendar, clamps it to
 * the range and writes the result back into all three wheels. SavedState carries the wheel values
 * and both bounds across recreation.
 */
package com.drarivia.sdk.careui.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.StyleableResources;
import app.resources.ViewIds;

import client.api.Logger2;

import com.drarivia.patternlib.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class CareDatePicker extends FrameLayout
{
  /**
   * Both year bounds are computed once, when the class loads; with the current year Y the default
   * span is Y-99 through Y.
   */
  public static final int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR);
  public static final int MIN_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 99;
  public final int drawableColor;
  public boolean enabled = true;
  /**
   * Scratch calendar shared by the constructor, setMinDate and setMaxDate, so its value is
   * overwritten on each of those calls.
   */
  public final Calendar tempCalendar;
  /**
   * Highest MONTH index plus one, so 12 for a Gregorian calendar; this sets the size of
   * shortMonths.
   */
  public final int monthCount;
  public final String[] shortMonths;
  public final SimpleDateFormat dateFormat;
  public final Calendar minCalendar;
  public final Calendar currentCalendar;
  public final Calendar maxCalendar;
  /**
   * Last date setDate accepted; an out-of-range change that can't be clamped reverts to it.
   */
  public final Calendar selectedCalendar;
  /**
   * A value of 0 means no color, and applyColors then leaves the wheels' selected color alone.
   */
  public int spinnerSelectorColor;
  public final WheelView yearWheel;
  public final WheelView monthWheel;
  public final WheelView dayWheel;
  public Locale locale;
  /**
   * The list order matches Calendar.MONTH, so a month's index here is its 0-based month number,
   * and getMonth maps a wheel item back through indexOf.
   */
  public final ArrayList monthNames = new ArrayList(Arrays.asList(new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" }));
  /**
   * Always holds "1" to "31" whatever the month, so wheel index equals day minus one; setDate
   * handles days past a month's end.
   */
  public final ArrayList days;
  public final ArrayList years;
  
  public CareDatePicker(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet, AttrIds.careDatePickerStyle);
    
    days = new ArrayList();
    years = new ArrayList();
    
    Calendar localCalendar = Calendar.getInstance();
    tempCalendar = localCalendar;
    monthCount = localCalendar.getActualMaximum(Calendar.MONTH) + 1;
    shortMonths = new String[monthCount];
    dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    currentCalendar = Calendar.getInstance();
    minCalendar = Calendar.getInstance();
    maxCalendar = Calendar.getInstance();
    selectedCalendar = Calendar.getInstance();
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableResources.CareDatePicker, AttrIds.careDatePickerStyle, 0);
    int i = localTypedArray.getInt(StyleableResources.CareDatePicker_startYear, MIN_YEAR);
    // One is added to endYear and the loop below runs up to and including it, so the defaults give
    // 101 year entries, from Y-99 through Y+1.
    int j = localTypedArray.getInt(StyleableResources.CareDatePicker_endYear, MAX_YEAR) + 1;
    String str1 = localTypedArray.getString(StyleableResources.CareDatePicker_minDate);
    String str2 = localTypedArray.getString(StyleableResources.CareDatePicker_maxDate);
    spinnerSelectorColor = localTypedArray.getColor(StyleableResources.CareDatePicker_selectorColor, 0);
    drawableColor = localTypedArray.getColor(StyleableResources.CareDatePicker_drawableColor, 0);
    // The chosen layout must contain views with ids pickers, day, month and year, which are looked
    // up below.
    int k = localTypedArray.getResourceId(StyleableResources.CareDatePicker_layout, LayoutIds.care_date_picker);
    localTypedArray.recycle();
    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    localLayoutInflater.inflate(k, this, true);
    int m = i;
    while (m <= j)
    {
      years.add(Integer.toString(m));
      m++;
    }
    m = 1;
    while (m <= 31)
    {
      days.add(Integer.toString(m));
      m++;
    }
    WheelChangeListener localWheelChangeListener = new WheelChangeListener(this);
    LinearLayout pickersLayout = (LinearLayout)findViewById(ViewIds.pickers);
    View localView = findViewById(ViewIds.day);
    dayWheel = ((WheelView)localView);
    dayWheel.setOnWheelViewListener(localWheelChangeListener);
    localView = findViewById(ViewIds.month);
    monthWheel = ((WheelView)localView);
    monthWheel.setOnWheelViewListener(localWheelChangeListener);
    localView = findViewById(ViewIds.year);
    yearWheel = ((WheelView)localView);
    yearWheel.setOnWheelViewListener(localWheelChangeListener);
    // clear() zeroes every field first, so a fallback date built with set(year, 0, 1) is midnight
    // on January 1 of startYear.
    Calendar localCalendar1 = tempCalendar;
    localCalendar1.clear();
    if (!TextUtils.isEmpty(str1))
    {
      if (!setCalendarFromString(tempCalendar, str1)) {
        tempCalendar.set(i, 0, 1);
      }
    }
    else {
      tempCalendar.set(i, 0, 1);
    }
    // Clearing minCalendar means setMinDate's same-day check only skips when the new minimum falls
    // on the cleared calendar's day.
    minCalendar.clear();
    setMinDate(tempCalendar.getTimeInMillis());
    localCalendar1 = tempCalendar;
    localCalendar1.clear();
    if (!TextUtils.isEmpty(str2))
    {
      if (!setCalendarFromString(tempCalendar, str2)) {
        // Month 11 is December, so the fallback maximum is December 31 of endYear plus one.
        tempCalendar.set(j, 11, 31);
      }
    }
    else {
      tempCalendar.set(j, 11, 31);
    }
    maxCalendar.clear();
    setMaxDate(tempCalendar.getTimeInMillis());
    Calendar localCalendar2 = currentCalendar;
    // Today's date, taken before setDate changes currentCalendar, so the check below can return
    // the picker to it.
    int i1 = localCalendar2.get(Calendar.YEAR);
    int i2 = localCalendar2.get(Calendar.MONTH);
    int n = localCalendar2.get(Calendar.DAY_OF_MONTH);
    applyColors();
    
    dayWheel.setItems(days);
    monthWheel.setItems(monthNames);
    yearWheel.setItems(years);
    
    // Moves both calendars to January 1 of the minimum year, or a clamped date, and positions all
    // three wheels.
    m = minCalendar.get(Calendar.YEAR);
    setDate(m, 0, 1);
    // Go back to the initial date if selecting the first allowed year moved it
    Calendar localCalendar3 = currentCalendar;
    if ((localCalendar3.get(Calendar.YEAR) != i1) || (localCalendar3.get(Calendar.MONTH) != i2) || (localCalendar3.get(Calendar.DAY_OF_MONTH) != n)) {
      setDate(i1, i2, n);
    }
  }
  
  /**
   * Rebuilds the cached month strings only when the default locale differs from the one stored at
   * the last rebuild; locale starts null, so the first call always builds.
   */
  private String[] getShortMonths()
  {
    Locale localLocale = Locale.getDefault();
    
    boolean bool = localLocale.equals(locale);
    String[] months = shortMonths;
    if (bool) {
      return months;
    }
    for (int i = 0; i < monthCount; i++) {
      months[i] = DateUtils.getMonthString(i, 20);
    }
    locale = localLocale;
    return months;
  }
  
  public final void applyColors()
  {
    WheelView localWheelView1 = dayWheel;
    WheelView localWheelView2 = monthWheel;
    WheelView localWheelView3 = yearWheel;
    if (drawableColor != 0)
    {
      // Integer.toHexString of an ARGB int gives its hex digits, for example 0xFF41C89A becomes
      // "#ff41c89a".
      localWheelView3.setDrawableColor("#" + Integer.toHexString(drawableColor));
      localWheelView2.setDrawableColor("#" + Integer.toHexString(drawableColor));
      localWheelView1.setDrawableColor("#" + Integer.toHexString(drawableColor));
    }
    if (spinnerSelectorColor != 0)
    {
      localWheelView3.setSelectedColor("#" + Integer.toHexString(spinnerSelectorColor));
      localWheelView2.setSelectedColor("#" + Integer.toHexString(spinnerSelectorColor));
      localWheelView1.setSelectedColor("#" + Integer.toHexString(spinnerSelectorColor));
    }
  }
  
  /**
   * Parses with the MM/dd/yyyy format; on a ParseException the calendar is left unchanged, the
   * input is logged, and false tells the caller to use its fallback.
   */
  public final boolean setCalendarFromString(Calendar calendar, String date)
  {
    try
    {
      calendar.setTime(dateFormat.parse(date));
      return true;
    }
    catch (ParseException localParseException)
    {
      Logger2.log("CareDatePicker", "Date: " + date + " not in format: MM/dd/yyyy");
      return false;
    }
  }
  
  /**
   * Takes year, 0-based month and day, turns the month and day into offsets from currentCalendar,
   * and applies them from the first of the month.
   */
  public final void setDate(int paramInt1, int paramInt2, int paramInt3)
  {
    Calendar localCalendar1 = currentCalendar;
    int i = localCalendar1.get(Calendar.MONTH);
    int j;
    if (i == paramInt2) {
      j = 0;
    } else {
      j = paramInt2 - i;
    }
    localCalendar1 = currentCalendar;
    int k = localCalendar1.get(Calendar.DAY_OF_MONTH);
    int m;
    Calendar localCalendar2;
    if (k == paramInt3)
    {
      m = 0;
    }
    else
    {
      localCalendar2 = currentCalendar;
      int n = localCalendar2.getActualMaximum(Calendar.DAY_OF_MONTH);
      // Wrapping between the first and last day of the month moves by a single day
      if ((paramInt3 == 1) && (k == n)) {
        m = 1;
      } else if ((paramInt3 == n) && (k == 1)) {
        m = -1;
      } else {
        m = paramInt3 - k;
      }
    }
    localCalendar2 = currentCalendar;
    localCalendar2.set(Calendar.YEAR, paramInt1);
    // A calendar on day 1 of the target month and year, used only to read how many days that month
    // has.
    Calendar localCalendar3 = Calendar.getInstance();
    localCalendar3.set(Calendar.DAY_OF_MONTH, 1);
    localCalendar3.set(Calendar.YEAR, paramInt1);
    localCalendar3.set(Calendar.MONTH, paramInt2);
    // For example, current March 31 with the month wheel moved to February: 31 is more than 28, so
    // the date becomes February 28, or 29 in a leap year.
    if (paramInt3 > localCalendar3.getActualMaximum(Calendar.DAY_OF_MONTH))
    {
      localCalendar2.set(Calendar.MONTH, paramInt2);
      localCalendar2.set(Calendar.DAY_OF_MONTH, localCalendar3.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
    else
    {
      // Setting day 1 before adding the month offset keeps the month step from being shifted by a
      // day that doesn't exist in the new month; adding k - 1 + m then lands on the requested day.
      localCalendar2.set(Calendar.DAY_OF_MONTH, 1);
      localCalendar2.add(Calendar.MONTH, j);
      localCalendar2.add(Calendar.DAY_OF_MONTH, k - 1 + m);
    }
    // The yyyyMMdd strings compare in date order, for example "20240105" sorts before "20240210".
    DateFormat localDateFormat = new SimpleDateFormat("yyyyMMdd");
    Calendar localCalendar4 = minCalendar;
    String str1 = localDateFormat.format(localCalendar4.getTime());
    localCalendar4 = maxCalendar;
    String str2 = localDateFormat.format(localCalendar4.getTime());
    localCalendar4 = currentCalendar;
    String str3 = localDateFormat.format(localCalendar4.getTime());
    // Out of the min/max range: clamp within the same year, else go back to the last selection
    if (((str1.compareTo(str3) >= 0) || (str2.compareTo(str3) <= 0)) && (!str1.equals(str3)) && (!str2.equals(str3)))
    {
      // The equality checks above let a date that lands exactly on either bound pass unchanged;
      // here a date past the maximum in the maximum's own year snaps to the maximum.
      if ((str2.compareTo(str3) < 0) && (maxCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)))
      {
        localCalendar4 = currentCalendar;
        localCalendar3 = maxCalendar;
        localCalendar4.set(Calendar.MONTH, localCalendar3.get(Calendar.MONTH));
        localCalendar4 = currentCalendar;
        localCalendar3 = maxCalendar;
        localCalendar4.set(Calendar.DAY_OF_MONTH, localCalendar3.get(Calendar.DAY_OF_MONTH));
        localCalendar4 = currentCalendar;
        localCalendar3 = maxCalendar;
        localCalendar4.set(Calendar.YEAR, localCalendar3.get(Calendar.YEAR));
      }
      else if ((str1.compareTo(str3) > 0) && (minCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)))
      {
        localCalendar4 = currentCalendar;
        localCalendar3 = minCalendar;
        localCalendar4.set(Calendar.MONTH, localCalendar3.get(Calendar.MONTH));
        localCalendar4 = currentCalendar;
        localCalendar3 = minCalendar;
        localCalendar4.set(Calendar.DAY_OF_MONTH, localCalendar3.get(Calendar.DAY_OF_MONTH));
        localCalendar4 = currentCalendar;
        localCalendar3 = minCalendar;
        localCalendar4.set(Calendar.YEAR, localCalendar3.get(Calendar.YEAR));
      }
      else
      {
        localCalendar4 = currentCalendar;
        localCalendar3 = selectedCalendar;
        localCalendar4.set(Calendar.MONTH, localCalendar3.get(Calendar.MONTH));
        localCalendar4 = currentCalendar;
        localCalendar3 = selectedCalendar;
        localCalendar4.set(Calendar.DAY_OF_MONTH, localCalendar3.get(Calendar.DAY_OF_MONTH));
        localCalendar4 = currentCalendar;
        localCalendar3 = selectedCalendar;
        localCalendar4.set(Calendar.YEAR, localCalendar3.get(Calendar.YEAR));
      }
    }
    // Writes the final date back into the wheels: the year by its position in years, the month by
    // its 0-based index, and the day as day minus one.
    localCalendar2 = currentCalendar;
    int i1 = localCalendar2.get(Calendar.YEAR);
    String str4 = Integer.toString(i1);
    int i2 = years.indexOf(str4);
    yearWheel.setSeletion(i2);
    i1 = currentCalendar.get(Calendar.MONTH);
    monthWheel.setSeletion(i1);
    i1 = currentCalendar.get(Calendar.DAY_OF_MONTH);
    i1--;
    dayWheel.setSeletion(i1);
    // Records the accepted date so the next out-of-range change can fall back to it.
    selectedCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR));
    selectedCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH));
    selectedCalendar.set(Calendar.DAY_OF_MONTH, currentCalendar.get(Calendar.DAY_OF_MONTH));
  }
  
  @Override
  public final void dispatchRestoreInstanceState(SparseArray<Parcelable> paramSparseArray)
  {
    // Restores only this view's own state and not its children's; the wheels are repositioned by
    // onRestoreInstanceState through setDate.
    dispatchThawSelfOnly(paramSparseArray);
  }
  
  public int getDayOfMonth()
  {
    return Integer.parseInt(dayWheel.getSeletedItem());
  }
  
  public long getMaxDate()
  {
    return maxCalendar.getTimeInMillis();
  }
  
  public long getMinDate()
  {
    return minCalendar.getTimeInMillis();
  }
  
  /**
   * Maps the selected item back to its 0-based position in monthNames; indexOf gives -1 for an
   * item that isn't in the list.
   */
  public int getMonth()
  {
    return monthNames.indexOf(monthWheel.getSeletedItem());
  }
  
  public int getSpinnerSelectorColor()
  {
    return spinnerSelectorColor;
  }
  
  public int getYear()
  {
    return Integer.parseInt(yearWheel.getSeletedItem());
  }
  
  @Override
  public final boolean isEnabled()
  {
    return enabled;
  }
  
  @Override
  public final void onRestoreInstanceState(Parcelable paramParcelable)
  {
    SavedState state = (SavedState)paramParcelable;
    super.onRestoreInstanceState(state.getSuperState());
    
    // The bounds are restored before setDate so that its clamping uses the saved range.
    minCalendar.setTime(state.minDate.getTime());
    maxCalendar.setTime(state.maxDate.getTime());
    setDate(state.year, state.month, state.day);
  }
  
  @Override
  public final Parcelable onSaveInstanceState()
  {
    Parcelable superImpl = super.onSaveInstanceState();
    // The values come from the wheels' selected items, converted the same way WheelChangeListener
    // converts them.
    return new SavedState(superImpl, 
      Integer.parseInt(yearWheel.getSeletedItem()), 
      monthNames.indexOf(monthWheel.getSeletedItem()), 
      Integer.parseInt(dayWheel.getSeletedItem()), 
      minCalendar, maxCalendar);
  }
  
  @Override
  public void setEnabled(boolean bool)
  {
    // Does nothing when the state is unchanged; otherwise the new state is pushed to all three
    // wheels before the flag is stored.
    if (enabled == bool) {
      return;
    }
    super.setEnabled(bool);
    dayWheel.setEnabled(bool);
    monthWheel.setEnabled(bool);
    yearWheel.setEnabled(bool);
    enabled = bool;
  }
  
  public void setMaxDate(long timeInMillis)
  {
    // Skips the update when the new time falls on the same year and day of year as the current
    // maximum, so a different time of day on that date does not replace it.
    tempCalendar.setTimeInMillis(timeInMillis);
    Calendar localCalendar = tempCalendar;
    int i = localCalendar.get(Calendar.YEAR);
    localCalendar = maxCalendar;
    if ((i == localCalendar.get(Calendar.YEAR)) && (tempCalendar.get(Calendar.DAY_OF_YEAR) == localCalendar.get(Calendar.DAY_OF_YEAR))) {
      return;
    }
    localCalendar.setTimeInMillis(timeInMillis);
  }
  
  public void setMinDate(long timeInMillis)
  {
    tempCalendar.setTimeInMillis(timeInMillis);
    Calendar localCalendar = tempCalendar;
    int i = localCalendar.get(Calendar.YEAR);
    localCalendar = minCalendar;
    if ((i == localCalendar.get(Calendar.YEAR)) && (tempCalendar.get(Calendar.DAY_OF_YEAR) == localCalendar.get(Calendar.DAY_OF_YEAR))) {
      return;
    }
    localCalendar.setTimeInMillis(timeInMillis);
  }
  
  public void setSpinnerSelectorColor(int spinnerSelectorColor)
  {
    this.spinnerSelectorColor = spinnerSelectorColor;
    applyColors();
  }
  
  /**
   * The Parcel constructor reads year, month, day, minimum and maximum in the same order
   * writeToParcel writes them; the bounds travel as serialized Calendars.
   */
  public static class SavedState
    extends View.BaseSavedState
  {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public final int day;
    public final Calendar maxDate = Calendar.getInstance();
    public final Calendar minDate = Calendar.getInstance();
    public final int month;
    public final int year;
    
    public SavedState(Parcel in)
    {
      super(in);
      
      year = in.readInt();
      month = in.readInt();
      day = in.readInt();
      // The times are copied into this object's own Calendar fields and the deserialized Calendars
      // are not kept.
      minDate.setTime(((Calendar)in.readSerializable()).getTime());
      maxDate.setTime(((Calendar)in.readSerializable()).getTime());
    }
    
    public SavedState(Parcelable superState, int year, int month, int day, Calendar minDate, Calendar maxDate)
    {
      super(superState);
      this.year = year;
      this.month = month;
      this.day = day;
      this.minDate.setTime(minDate.getTime());
      this.maxDate.setTime(maxDate.getTime());
    }
    
    @Override
    public final void writeToParcel(Parcel out, int paramInt)
    {
      super.writeToParcel(out, paramInt);
      out.writeInt(year);
      out.writeInt(month);
      out.writeInt(day);
      out.writeSerializable(minDate);
      out.writeSerializable(maxDate);
    }
  }
}
