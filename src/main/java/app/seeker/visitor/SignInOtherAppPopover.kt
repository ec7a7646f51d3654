/*
 * A popover fragment that inflates the sign-in-other-app layout, fills in its title, HTML subtitle
 * and two buttons, and records an enrollment event. createView must run before setupActions,
 * because setupActions dereferences the binding with !!, and onDestroyView clears the binding
 * again.
 */
package app.seeker.visitor

import analytics3.EventTracker
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.bindings.ScalePhotoBinding
import app.embedded.R
import app.ui.resources.GuidelinesBaseFragment

class SignInOtherAppPopover : GuidelinesBaseFragment() {
    companion object {
        const val INITIAL_STATE = 0
    }

    private var _binding: ScalePhotoBinding? = null

    override fun createView(
        inflater: LayoutInflater,
        container: FrameLayout
    ): View {
        val root = inflater.inflate(R.layout.sign_in_other_app_pop_over, container, false)
        _binding = ScalePhotoBinding.bind(root)
        return _binding!!.root
    }


    override fun setupActions(container: FrameLayout) {
        _binding!!.textTitle.text = getString(R.string.seeker_sign_in_other_app_popover_header)
        // fromHtml renders the markup in the description string resource, so the subtitle gets
        // styled text.
        _binding!!.textSubtitle.text =
            Html.fromHtml(getString(R.string.seeker_sign_in_other_app_popover_description))
        _binding!!.buttonOpen.text = getString(R.string.download_app)
        // Both buttons share one listener class, which is told which button it serves by the int:
        // 0 for open, 1 for cancel.
        _binding!!.buttonOpen.setOnClickListener(
            DownloadAppPopoverClickListener(
                this, 0
            )
        )
        _binding!!.buttonCancel.setOnClickListener(
            DownloadAppPopoverClickListener(
                this, 1
            )
        )
        // The event is recorded each time setupActions runs.
        EventTracker.getInstance().trackSeekerEnrolled("", "", "Welcome Popover", "", false);
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it lives on.
        _binding = null
    }
}
