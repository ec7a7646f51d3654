package resources;

/**
 * View ids of the screens that build their views in code, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
    public static int profile_container_fragment = com.drarivia.android.careview.R.id.profile_container_fragment;
    public static int tvHeader = com.drarivia.android.careview.R.id.tvHeader;
    public static int ivBack = com.drarivia.android.careview.R.id.ivBack;
}
