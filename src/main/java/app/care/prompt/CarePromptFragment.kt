/*
 * A bottom-sheet prompt built on GuidelinesBaseFragment. onCreate picks a bottom-sheet style
 * without dimming, and createView supplies the prompt layout. setupActions then connects the
 * call-to-action button and the "not now" text to PromptClickListener, each listener holding this
 * fragment.
 */
package app.care.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.res.DismissAnimationListener as Layout2
import app.res.StyleResources
import app.res.ViewIds
import app.ui.resources.GuidelinesBaseFragment

class CarePromptFragment : GuidelinesBaseFragment() {
    /**
     * Starts as an empty string, and nothing in this class ever sets it.
     */
    @JvmField val result = MutableLiveData<String>("")

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, so the look comes only from the theme argument.
        setStyle(0, StyleResources.BottomSheetDialogWithOutDim)
    }

    override fun createView(inflater: LayoutInflater, layout: FrameLayout): View {
        // attachToRoot is false because the base class's setupDialog adds the returned view to the
        // frame itself.
        return inflater.inflate(Layout2.find_caregivers_hooplapopover, layout, false)
    }

    override fun setupActions(layout: FrameLayout) {
        // findViewById returns null when the layout lacks the id, and the ?. calls below then skip
        // that listener.
        val btnFindCaregivers = layout.findViewById<Button>(ViewIds.cta_find_caregivers)
        val textNotNow = layout.findViewById<TextView>(ViewIds.text_not_now)
        // The integer picks the action in PromptClickListener: 0 for the button, 1 for not
        // now.
        btnFindCaregivers?.setOnClickListener(PromptClickListener(this, 0))
        textNotNow?.setOnClickListener(PromptClickListener(this, 1))
    }

    companion object {
        const val flags = 0
    }
}
