package app.base;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the visitor welcome carousel: a page fades as it slides away from the
 * centre, so one slide cross-fades into the next.
 */
public final class Config implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
