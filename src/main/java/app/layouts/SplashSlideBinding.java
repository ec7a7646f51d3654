/*
 * Wraps one slide layout's views: bind looks up the title and subtitle in the given view, and the
 * private constructor is reached only through bind.
 */
package app.layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/** View binding of fragment_splash_slide: one welcome slide's title and subtitle. */
public final class SplashSlideBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;

    private SplashSlideBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SplashSlideBinding bind(View view) {
        // The given view must be a LinearLayout or the cast throws; a missing id leaves that field
        // null.
        return new SplashSlideBinding((LinearLayout) view,
                view.findViewById(R.id.title_text), view.findViewById(R.id.subtitle_text));
    }
}
