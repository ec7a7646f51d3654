package careview;

/**
 * The seeker header's layout id; it reads the app's R.
 */
public abstract class CareviewLayouts {
    public static int seeker_mini_profile = com.drarivia.android.careview.R.layout.seeker_mini_profile;
}
