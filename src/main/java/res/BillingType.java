package res;

/**
 * The care picker's layout (the holder keeps its first-commit name), read from the app's R.layout.
 */
public abstract class BillingType {
  public static int activity_carepicker = com.drarivia.android.careview.R.layout.activity_carepicker;
}
