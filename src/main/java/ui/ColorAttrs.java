package ui;

/**
 * The theme colour attributes the under/over layout resolves, one static field per name; each reads the app's R.attr.
 */
public abstract class ColorAttrs {
    public static int primaryBackgroundColor = com.drarivia.android.careview.R.attr.primaryBackgroundColor;
}
