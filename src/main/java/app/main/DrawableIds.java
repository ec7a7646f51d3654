package app.main;

/**
 * The drawables that the screens naming app.main read, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableIds {
    public static int zip_code_under_view_image = com.drarivia.android.careview.R.drawable.zip_code_under_view_image;
    public static int zip_code_provider_under_view_image = com.drarivia.android.careview.R.drawable.zip_code_provider_under_view_image;
}
