package sh;

/**
 * The member screens' array ids, one static field per name; each reads the app's R.array.
 */
public abstract class ArrayIds {
  public static int care_rating = com.drarivia.android.careview.R.array.care_rating;
}
