package res;

/**
 * The under/over layout's styleable (the layouts it inflates under, over and into its toolbar); each reads the
 * app's R.styleable.
 */
public abstract class Styleables {
    public static int[] HooplaUnderOver = com.drarivia.android.careview.R.styleable.HooplaUnderOver;
    public static int HooplaUnderOver_under = com.drarivia.android.careview.R.styleable.HooplaUnderOver_under;
    public static int HooplaUnderOver_over = com.drarivia.android.careview.R.styleable.HooplaUnderOver_over;
    public static int HooplaUnderOver_underOverToolbar = com.drarivia.android.careview.R.styleable.HooplaUnderOver_underOverToolbar;
  public static int[] ViewsReviewsMicroAttributes = com.drarivia.android.careview.R.styleable.ViewsReviewsMicroAttributes;
  public static int ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_title_text = com.drarivia.android.careview.R.styleable.ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_title_text;
}
