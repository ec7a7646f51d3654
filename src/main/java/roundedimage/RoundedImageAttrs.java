/*
 * Re-exposes the rounded image view's styleable array and its attribute indexes from the careview
 * library's R under this package, so code here can read them without importing that R. The class
 * only holds these constants and has no instances.
 */
package roundedimage;

import com.drarivia.android.careview.R;

/** Attribute indexes of the rounded image view (styleable SelectableRoundedImageView). */
public final class RoundedImageAttrs {
    /**
     * This is the array passed to obtainStyledAttributes; each index constant below points into
     * it, for example the position of the oval flag.
     */
    public static final int[] SelectableRoundedImageView = R.styleable.SelectableRoundedImageView;
    public static final int SelectableRoundedImageView_android_scaleType = R.styleable.SelectableRoundedImageView_android_scaleType;
    public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius;
    public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius;
    public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius;
    public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius;
    public static final int SelectableRoundedImageView_sriv_border_width = R.styleable.SelectableRoundedImageView_sriv_border_width;
    public static final int SelectableRoundedImageView_sriv_border_color = R.styleable.SelectableRoundedImageView_sriv_border_color;
    public static final int SelectableRoundedImageView_sriv_oval = R.styleable.SelectableRoundedImageView_sriv_oval;

    /**
     * Private so the holder is never instantiated.
     */
    private RoundedImageAttrs() {
    }
}
