package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding shared by the two takeover gallery screens; kind 0 is the nudges layout, kind 1 the
 * popovers layout. The fourteen views come in the order each screen looks them up (alphabetical by
 * id), and the named properties pick the view of the screen's kind.
 */
class TakeoverBinding(
    private val rootView: ConstraintLayout,
    v0: View, v1: View, v2: View, v3: View, v4: View, v5: View, v6: View,
    v7: View, v8: View, v9: View, v10: View, v11: View, v12: View, v13: View,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField val views: List<View> = listOf(v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13)

    override fun getRoot(): View = rootView

    // Nudges (kind 0): double_cta_3_button, double_cta_body_button, double_cta_button,
    // double_cta_link_button, double_cta_link_title, double_cta_title, single_cta_3_button,
    // single_cta_3_title, single_cta_button, single_cta_desc_button, single_cta_desc_title,
    // single_cta_link_button, single_cta_link_title, single_cta_title.
    val doubleCtaBodyButton: View get() = views[1]
    val doubleCtaButton: View get() = views[2]
    val doubleCtaLinkButton: View get() = views[3]
    val singleCtaButton: View get() = views[8]

    // Popovers (kind 1): cta_link_button, double_cta_button, grey_section_button,
    // grey_section_title, image_cta_button, image_cta_link_button, image_cta_link_title,
    // image_cta_title, image_double_cta_button, image_double_cta_title, image_grey_button,
    // image_grey_title, single_cta, single_cta_button.
    val pCtaLinkButton: View get() = views[0]
    val pDoubleCtaButton: View get() = views[1]
    val pImageCtaLinkButton: View get() = views[5]
    val pImageGreyButton: View get() = views[10]
    val pSingleCtaButton: View get() = views[13]

    // Read by both screens, each meaning its own view.
    val doubleCta3OrImageDoubleCtaButton: View get() = if (kind == 0) views[0] else views[8]
    val singleCta3OrGreySectionButton: View get() = if (kind == 0) views[6] else views[2]
    val singleCtaDescOrImageCtaButton: View get() = if (kind == 0) views[9] else views[4]
}
