package res;

/**
 * The quiz summary's images and the availability day columns' patterns and handles, one static field per name; each
 * reads the app's R.drawable.
 */
public abstract class ResourceDrawables {
    public static int ic_quiz_package = com.drarivia.android.careview.R.drawable.ic_quiz_package;
    public static int ic_clock = com.drarivia.android.careview.R.drawable.ic_clock;
    public static int striped_pattern = com.drarivia.android.careview.R.drawable.striped_pattern;
    public static int booking_hash_strip = com.drarivia.android.careview.R.drawable.booking_hash_strip;
    public static int booking_hash_strip_blue = com.drarivia.android.careview.R.drawable.booking_hash_strip_blue;
    public static int booking_thumb = com.drarivia.android.careview.R.drawable.booking_thumb;
    public static int availibility_thumb = com.drarivia.android.careview.R.drawable.availibility_thumb;
}
