/*
 * Exposes the booking screens' view ids as plain static ints, read from R.id when the class loads,
 * so Java code names each view once.
 */
package enterprise;

/**
 * The enterprise-benefits view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  /**
   * These fields are not final, so each one keeps its load-time value unless something assigns it.
   */
  public static int btnNext = com.drarivia.android.careview.R.id.btnNext;
  public static int ivBack = com.drarivia.android.careview.R.id.ivBack;
  public static int rdBtnMultipleDayBooking = com.drarivia.android.careview.R.id.rdBtnMultipleDayBooking;
  public static int rdBtnSingleDayBooking = com.drarivia.android.careview.R.id.rdBtnSingleDayBooking;
  public static int rgBookingType = com.drarivia.android.careview.R.id.rgBookingType;
  public static int timeRangeSelector = com.drarivia.android.careview.R.id.timeRangeSelector;
  public static int timeSlotSelector = com.drarivia.android.careview.R.id.timeSlotSelector;
  public static int tvHeader = com.drarivia.android.careview.R.id.tvHeader;
}
