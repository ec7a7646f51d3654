package androidx.viewpager2.adapter

import androidx.viewpager2.widget.ViewPager2
import com.drarivia.patternlib.hoopla.StepProgressBar

/** Page-change callbacks of several pagers, by kind: 2 moves a step progress bar to the page shown. */
class c_2(val target: Any?, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            2 -> (target as StepProgressBar).setCurrentValue(position + 1)
        }
    }
}
