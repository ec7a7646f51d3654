package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CareToggleButton
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.WheelView

/**
 * View binding of the reminder's time picker: the start wheel, the end wheel (with its add, pickup label and
 * container), the clear, close and okay controls.
 */
class ReminderTimePickerBinding(
    private val rootView: RelativeLayout,
    @JvmField val addEndTimeView: CareToggleButton,
    @JvmField val clearTimeView: CustomTextView,
    @JvmField val closeTimeView: ImageView,
    @JvmField val okayCta: CustomTextView,
    @JvmField val pickupText: CustomTextView,
    @JvmField val textView: LinearLayout,
    @JvmField val timeTitle: CustomTextView,
    @JvmField val wheelViewStart: WheelView,
    @JvmField val wheelViewStartContainer: LinearLayout,
    @JvmField val wheelViewEnd: WheelView,
    @JvmField val wheelViewEndContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
