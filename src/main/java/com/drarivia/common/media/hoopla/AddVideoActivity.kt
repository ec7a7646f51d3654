/*
 * Shows a screen for adding a video. onCreate applies the theme, inflates the layout and checks
 * that each required view is present, wraps the views in an AddVideoBinding, and then fills in the
 * profile progress and the linked footer text. The close button, the call-to-action button and the
 * guidelines text each get an AddVideoClickListener built with this activity and an index of 0, 1
 * or 2. Two LiveData streams of the RepositoryViewModel are observed for the activity's lifetime.
 * When a RESULT_OK comes back for request 10000, onActivityResult passes its intent on to the
 * caller and finishes.
 */
package com.drarivia.common.media.hoopla

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.base.BaseActivity
import app.capture.AddVideoCallbacks
import app.capture.AddVideoClickListener
import app.capture.AddVideoViewModelProvider
import app.capture.FunctionObserver
import app.capture.IgnoreStringAction
import app.capture.RepositoryViewModel
import app.capture.ViewModelFactories
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.PatternLibColors
import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView
import com.drarivia.patternlib.hoopla.dorravia.DorraVia
import app.camera.AppUtils
import app.lambda.DispatchLambda
import app.res.DismissAnimationListener
import app.res.StringResources
import app.res.ViewIds
import app.ui.resources.StyleRes
import app.util.compose.ComposeUtils
import videobinding.AddVideoBinding

/**
 * The class keeps only the lazily built factory and view model and the binding as state; every
 * other value lives only inside onCreate.
 */
internal class AddVideoActivity : BaseActivity() {
    /**
     * The lazy delegate takes ViewModelFactories.secondaryFactory as its initializer, so the
     * factory is created on the first read of modelFactory and then reused.
     */
    val modelFactory by lazy(ViewModelFactories.secondaryFactory)

    // Lazily get a reference to the view model
    val viewModel: RepositoryViewModel by lazy(AddVideoViewModelProvider(this))

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Assigned in onCreate before any view is read through it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : AddVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before the base class runs and
        // before any view is inflated with its styles.
        setTheme(StyleRes.HooplaTheme)
        super.onCreate(savedInstanceState)

        // Inflate the layout and look up every view of the binding
        var layoutId: Int = DismissAnimationListener.activity_add_video
        // The view is inflated with no parent and not attached. It becomes the content view later
        // through setContentView.
        val root: View = layoutInflater.inflate(layoutId, null, false)
        // Builds the exception that a failed lookup throws. The message names the view by its full
        // resource name instead of the bare integer ID, which makes a missing view easy to find in
        // the layout.
        fun missingView(viewId: Int) = NullPointerException(StringBuilder().append("Missing required view with ID: ").append(root.resources.getResourceName(
            viewId)).toString())
        // Each lookup searches the whole inflated tree. The cast to a nullable type plus the elvis
        // turns a missing view into the NullPointerException above, while a view of the wrong type
        // throws ClassCastException instead.
        val addVideoCta = ComposeUtils.findViewByIdRecursive(ViewIds.addVideoCTA, root) as Button?
            ?: throw missingView(ViewIds.addVideoCTA)
        val footerIndicator = ComposeUtils.findViewByIdRecursive(ViewIds.addVideoFooterIndicator, root) as ImageView?
            ?: throw missingView(ViewIds.addVideoFooterIndicator)
        val body = ComposeUtils.findViewByIdRecursive(ViewIds.body, root) as DorraVia?
            ?: throw missingView(ViewIds.body)
        val bodyHeader = ComposeUtils.findViewByIdRecursive(ViewIds.bodyHeader, root) as TextView?
            ?: throw missingView(ViewIds.bodyHeader)
        val close = ComposeUtils.findViewByIdRecursive(ViewIds.close, root) as ImageView?
            ?: throw missingView(ViewIds.close)
        val footerHeader = ComposeUtils.findViewByIdRecursive(ViewIds.footerHeader, root) as LinkEnabledTextView?
            ?: throw missingView(ViewIds.footerHeader)
        val header = ComposeUtils.findViewByIdRecursive(ViewIds.header, root) as TextView?
            ?: throw missingView(ViewIds.header)
        val profileHeaderContainer = ComposeUtils.findViewByIdRecursive(ViewIds.profileHeaderContainer, root) as RelativeLayout?
            ?: throw missingView(ViewIds.profileHeaderContainer)
        val profileProgressBar = ComposeUtils.findViewByIdRecursive(ViewIds.profileProgressBar, root) as ProgressBar?
            ?: throw missingView(ViewIds.profileProgressBar)
        val profileProgressText = ComposeUtils.findViewByIdRecursive(ViewIds.profileProgressText, root) as TextView?
            ?: throw missingView(ViewIds.profileProgressText)
        val subHeader = ComposeUtils.findViewByIdRecursive(ViewIds.subHeader, root) as TextView?
            ?: throw missingView(ViewIds.subHeader)
        val videoGuidelines = ComposeUtils.findViewByIdRecursive(ViewIds.videoGuidelines, root) as HooplaLinkUnderlineTextView?
            ?: throw missingView(ViewIds.videoGuidelines)
        // The root of the layout must itself be a ScrollView, or this cast throws
        // ClassCastException.
        binding = AddVideoBinding(root as ScrollView, addVideoCta, footerIndicator, body, bodyHeader, close, footerHeader,
            header, profileHeaderContainer, profileProgressBar, profileProgressText, subHeader, videoGuidelines)
        // Set the content view to our view
        setContentView(root)
        // The label is formatted with 50. The bar below gets a secondary progress of 50 and a
        // primary progress of 50.
        val profileStatus :String = getString(StringResources.profile_completion_label,50)
        (binding.profileProgressText as TextView).text = profileStatus
        (binding.profileProgressBar as ProgressBar).secondaryProgress=50
        (binding.profileProgressBar as ProgressBar).progress=50

        (binding.footerHeader as LinkEnabledTextView).text = HtmlCompat.fromHtml(getString(StringResources.add_video_footer_header),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        (binding.footerHeader as LinkEnabledTextView).setOnTextLinkClickListener(AddVideoCallbacks(this))
        (binding.footerHeader as LinkEnabledTextView).setUnderlineFlag(false)
        (binding.footerHeader as LinkEnabledTextView).linkify(HtmlCompat.fromHtml(getString(StringResources.add_video_footer_header), HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
            AppUtils.toArrayList("sample video"))
        (binding.footerHeader as LinkEnabledTextView).setLinkColor(ContextCompat.getColor(this,
                PatternLibColors.pl_link_color))
        // make the links clickable
        val m: MovementMethod? = (binding.footerHeader as LinkEnabledTextView).movementMethod
        // LinkMovementMethod is what turns touches on the link spans into clicks. It is installed
        // only when the view has no such method yet, so an existing one is kept.
        if (m == null || m !is LinkMovementMethod) {
            // The method is also installed only when the view allows link clicks; with
            // linksClickable false the links stay inert.
            if ((binding.footerHeader as LinkEnabledTextView).linksClickable) {
                (binding.footerHeader as LinkEnabledTextView).movementMethod = LinkMovementMethod.getInstance()
            }
        }

        (binding.close as ImageView).setOnClickListener(AddVideoClickListener(this, 0))
        (binding.addVideoCta as Button).setOnClickListener(AddVideoClickListener(this, 1))
        (binding.videoGuidelines as HooplaLinkUnderlineTextView).setOnClickListener(AddVideoClickListener(this,
                2))
        (viewModel as RepositoryViewModel)
            .nameLiveData.observe(this, FunctionObserver(DispatchLambda(this, 11), 2))
        (viewModel as RepositoryViewModel)
            .errorLiveData.observe(this, FunctionObserver(IgnoreStringAction.instance, 2))

    }

    /**
     * Relays a successful result of request 10000 back to the caller and finishes.
     */
    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        // The base class sees every result first. Here only the pair RESULT_OK and request 10000
        // is acted on; any other request or a cancelled result leaves this screen open.
        super.onActivityResult(request, result, data)
        when{
            (result == android.app.Activity.RESULT_OK) && (request == 10000) ->{
                // data may be null, in which case the caller gets RESULT_OK with no intent.
                setResult(android.app.Activity.RESULT_OK,data)
                // setResult has to come before finish for the caller to receive this result.
                finish()
            }
        }
    }

}
