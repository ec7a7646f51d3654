package app.ui4;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarivia.patternlib.SelectorDropDown;
import com.drarivia.patternlib.WheelView;

/**
 * Holds the wheel, drop-down and scroll views. Every field is final and is set once, in the
 * constructor.
 */
public final class AdditionalSelectorsBinding {
    public final WheelView wheelView;

    public final SelectorDropDown dropDown;

    public final ScrollView scrollView;

    public AdditionalSelectorsBinding(ConstraintLayout rootView, WheelView wheelView, SelectorDropDown dropDown, ScrollView scrollView) {
        this.wheelView = wheelView;
        this.dropDown = dropDown;
        this.scrollView = scrollView;
    }
}
