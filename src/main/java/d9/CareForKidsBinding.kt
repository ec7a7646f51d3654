package d9

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.patternlib.RadioButtonSelectionCallback
import scheduling.R

/** View binding of the number-of-children picker (layout care_for_kids): its radio group. */
class CareForKidsBinding(private val rootView: View, @JvmField val radioGroup: CareForKidsRadioGroup) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CareForKidsBinding {
            val root = inflater.inflate(R.layout.care_for_kids, null, false)
            return CareForKidsBinding(root, root.findViewById(R.id.radioGroup))
        }
    }
}

/**
 * The picker's radio group: its listener hears the view id of the button checked (each button gets one when first
 * checked), and the button is found again by that id.
 */
class CareForKidsRadioGroup(context: Context, attrs: AttributeSet?) : CareRadioGroup(context, attrs) {
    fun setCheckedButtonChangeListener(listener: (Int) -> Unit) {
        setCheckedButtonChangeListener(RadioButtonSelectionCallback { button ->
            if (button.id == View.NO_ID) button.id = View.generateViewId()
            listener(button.id)
        })
    }

    fun checkedRadioButtonView(id: Int): CareRadioButton? = findViewById(id)
}
