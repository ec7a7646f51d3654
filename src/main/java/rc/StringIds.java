package rc;

/**
 * The enterprise-benefits string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int pet_cat = com.drarivia.android.careview.R.string.pet_cat;
  public static int pet_large_dog = com.drarivia.android.careview.R.string.pet_large_dog;
  public static int pet_no_pets = com.drarivia.android.careview.R.string.pet_no_pets;
  public static int pet_other = com.drarivia.android.careview.R.string.pet_other;
  public static int pet_small_dog = com.drarivia.android.careview.R.string.pet_small_dog;
}
