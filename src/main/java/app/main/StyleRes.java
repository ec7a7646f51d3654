package app.main;

/** The style ids that the screens naming app.main read, one static field per name; each reads the app's R.style. */
public abstract class StyleRes {
    public static int pl_header_3 = com.drarivia.android.careview.R.style.pl_header_3;
    public static int PrimaryButton_Small_Grey = com.drarivia.android.careview.R.style.PrimaryButton_Small_Grey;
}
