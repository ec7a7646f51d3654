/*
 * Builds the video guidelines dialog: createView inflates the layout, and setupActions then wires
 * the safety-center text and the call-to-action button inside the container it is given. The text
 * comes from an HTML string resource flattened to plain text, and only the phrase "Safety Center"
 * in it becomes an underlined link in the pattern-library link colour. A tap on that link opens a
 * feature list page for visitors and calls startPendoActivity for everyone else, while the button
 * simply dismisses the dialog.
 */
package app.capture

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.camera.AppUtils
import app.member.SessionState
import app.res.DismissAnimationListener
import app.res.StringResources
import app.res.ViewIds
import app.ui.resources.ActivityCompanion
import app.ui.resources.GuidelinesBaseFragment
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.PatternLibColors

/**
 * Shows the video guidelines with a link to the safety center.
 */
class GuidelinesDialog : GuidelinesBaseFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun createView(inflater: LayoutInflater, container: FrameLayout): View {
        return inflater.inflate(DismissAnimationListener.video_guide_lines_layout, null)
    }

    override fun setupActions(container: FrameLayout) {
        val safetyCenterText = container.findViewById<LinkEnabledTextView>(ViewIds.safetyCenterText)
        safetyCenterText.setOnTextLinkClickListener {
            // The session singleton is cast, so getInstance must return a SessionState here or the
            // tap throws.
            if ((SessionState.getInstance() as SessionState).isVisitor()) {
                val args = Bundle()
                args.putString("PAGE", getString(StringResources.view_safety_guidelines))
                ActivityCompanion.startFeatureListActivity(
                    requireContext(),
                    args,
                    null,
                )
            } else {
                startPendoActivity(activity)
            }
        }
        // Flag 0 is the legacy HTML mode, and toString drops any spans, so linkify below matches
        // "Safety Center" against plain text only.
        val string = HtmlCompat.fromHtml(
            getString(StringResources.safety_center_text),
            0
        ).toString()
        safetyCenterText.setUnderlineFlag(true)
        safetyCenterText.linkify(string, AppUtils.asList(arrayOf("Safety Center")))
        val linkColor = ContextCompat.getColor(
            requireContext(),
            PatternLibColors.pl_link_color
        )
        safetyCenterText.setLinkColor(linkColor)
        val movementMethod = safetyCenterText.movementMethod
        // Without a LinkMovementMethod, taps on the link spans are not routed to them; an existing
        // one is kept rather than replaced, and nothing is installed when links are not clickable.
        if ((movementMethod == null || movementMethod !is LinkMovementMethod) && safetyCenterText.linksClickable) {
            safetyCenterText.movementMethod = LinkMovementMethod.getInstance()
        }
        container.findViewById<Button>(ViewIds.videoGuidelinesCTA)
            .setOnClickListener { dismiss() }
    }
}
