/*
 * Shows a titled yes/no question as two selection pills and reports the answer as a HooplaAnswer.
 * The constructor inflates the layout, reads the title attribute and wires up the pills' choice
 * listener. setMicroAttributeState selects a pill from code and also notifies the listener, while
 * a tap notifies it through the choice listener.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.patternlib.R
import com.drarivia.patternlib.databinding.HooplaViewsReviewsMicroattributeLayoutBinding
import app.ui.resources.ChoiceItem as FilterChipItem
import designsystem.HooplaAnswer
import com.drarivia.patternlib.CheckState as ViewTags

class HooplaViewsReviewsMicroAttributes @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private val titleView: TextView?
    private var onMicroAttributeStateChangedListener: ((answer: HooplaAnswer) -> Unit)? = null

    fun setOnMicroAttributeStateChangedListener(listener: (answer: HooplaAnswer) -> Unit) {
        onMicroAttributeStateChangedListener = listener
    }

    private val pillsLayout: SelectionPillsLayout?

    private fun setRadioButtonState(value: Boolean) {
        if (value) {
            // These keys match the pill items set up in init.
            pillsLayout?.setSelectedItem("YES")
        } else {
            pillsLayout?.setSelectedItem("NO")
        }
    }

    fun setMicroAttributeState(answer: HooplaAnswer?) {
        // YES and NO both mark the view checked and selected. Null only clears the pills and
        // leaves tag, isSelected and the listener untouched.
        when {
            answer == HooplaAnswer.YES -> {
                tag = ViewTags.CHECKED
                isSelected = true
                setRadioButtonState(true)
                onMicroAttributeStateChangedListener?.invoke(HooplaAnswer.YES)
            }
            answer == HooplaAnswer.NO -> {
                tag = ViewTags.CHECKED
                isSelected = true
                setRadioButtonState(false)
                onMicroAttributeStateChangedListener?.invoke(HooplaAnswer.NO)
            }
            else -> {
                pillsLayout?.clearSelection()
            }
        }
    }

    fun setMicroAttributeTitle(attrTitle: String?) {
        titleView?.text = attrTitle
    }

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.HooplaViewsReviewsMicroAttributes, 0, 0)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as parent but not attached gives the child this layout's params
        // before addView.
        val v = inflater.inflate(R.layout.hoopla_views_reviews_microattribute_layout, this, false)
        addView(v)
        val binding = HooplaViewsReviewsMicroattributeLayoutBinding.bind(v)
        titleView = binding.attributeTitle
        pillsLayout = binding.positiveNegativeContainer

        val title = attributes.getString(
            R.styleable.HooplaViewsReviewsMicroAttributes_HooplaViewsReviewsMicroAttributes_title_text
        )

        titleView?.text = title

        // NO is passed before YES.
        pillsLayout?.setItems(
            listOf(
                FilterChipItem("NO", "No"),
                FilterChipItem("YES", "Yes")
            )
        )

        // Any choice event for a known key fires the listener, whatever the selected flag says;
        // other keys are ignored.
        pillsLayout?.setChoiceListener { key, selected, _ ->
            when (key) {
                "YES" -> onMicroAttributeStateChangedListener?.invoke(HooplaAnswer.YES)
                "NO" -> onMicroAttributeStateChangedListener?.invoke(HooplaAnswer.NO)
            }
        }

        attributes.recycle()
    }
}
