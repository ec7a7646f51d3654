package screens

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.hoopla.bgc.HooplaBgcInformationActivity
import models.DayEventSlot

/** The Hoopla background check information step's taps, by kind: 0 (continue) sends the form, 1 (back) leaves it. */
class ClickHandler(private val activity: HooplaBgcInformationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            activity.finish()
            return
        }
        val fields = BillingType.FIELDS.mapValues { activity.findViewById<CareTextInput>(it.value).text }
        ViewModelProvider(activity)[DayEventSlot::class.java].submit(fields)
    }
}
