package databinding

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NearTermDateSelector
import com.drarivia.patternlib.WheelView

/**
 * Views of the date and time selectors test screen, set one by one after they are looked up: the
 * near-term date selector, the range block and the two time wheels in a scroll view.
 */
class DateSelectorsBinding {
    lateinit var root: ConstraintLayout
    lateinit var ntds: NearTermDateSelector
    lateinit var ntdsText: CustomTextView
    lateinit var ntdsTitle: CustomTextView
    lateinit var parentScroll: ScrollView
    lateinit var trbsContainer: LinearLayout
    lateinit var trbsText: CustomTextView
    lateinit var trbsTitle: CustomTextView
    lateinit var wv1: WheelView
    lateinit var wv1Container: LinearLayout
    lateinit var wv2: WheelView
    lateinit var wv2Container: LinearLayout
}
