package app.common.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.member.EnrollmentManager
import com.drarivia.android.careview.R
import ii.BottomSheetPopOver

/**
 * "How did you hear about us?": the sign-up's sources, one to a row. The one tapped is kept as the enrollment's
 * answer and handed back through result; the sheet then closes.
 */
class HearAboutUsDialog(private val result: MutableLiveData<String>) : BottomSheetPopOver() {
    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val list = LinearLayout(layoutInflater.context)
        list.orientation = LinearLayout.VERTICAL
        for (source in resources.getStringArray(R.array.hear_about_us_sources)) {
            val row = TextView(layoutInflater.context)
            row.text = source
            row.setPadding(48, 32, 48, 32)
            list.addView(row)
        }
        return list
    }

    override fun setupViews(view: View) {
        val list = view as ViewGroup
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i) as TextView
            row.setOnClickListener {
                val source = row.text.toString()
                EnrollmentManager.singleton().enrollment.howDidYouHearAboutUs = source
                result.value = source
                dismiss()
            }
        }
    }
}
