/*
 * Shows the confirmation screen after a job application. It binds four required views from the
 * inflated layout and fails with the missing view's resource name if any is absent. It then
 * records a "Screen Viewed" analytics event and picks the message text from the optional
 * "MESSAGE_TYPE" extra. The close icon, the button and the back gesture all just finish the
 * activity.
 */
package com.drarivia.prematch.recommendation

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import app.base.BaseActivity
import fk.IdRes2
import fk.LayoutRes2
import fk.StringRes2
import j8.ActivityBinding
import no.ImageLoader
import compat.BundleCompat2
import wk.ApplyMessageType

class CongratulationsActivity : BaseActivity() {

    private lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutRes2.congratulations_activity, null, false)
        // Bind the layout's views; a missing view fails with its resource name
        binding =
            run {
                // `id` is reassigned before each lookup, so when a lookup returns null it still
                // holds the id that failed. For example, if congratsImage is null, id is
                // iv_congrats and the exception names that resource.
                var id = IdRes2.btn_take_me_back_to_search
                val button = ImageLoader.findChildViewById(id, view) as Button?
                if (button != null) {
                    id = IdRes2.iv_close_congrats
                    val closeImage = ImageLoader.findChildViewById(id, view) as ImageView?
                    if (closeImage != null) {
                        id = IdRes2.iv_congrats
                        val congratsImage = ImageLoader.findChildViewById(id, view) as ImageView?
                        if (congratsImage != null) {
                            id = IdRes2.tv_congrats_message
                            val messageText = ImageLoader.findChildViewById(id, view) as TextView?
                            if (messageText != null) {
                                return@run ActivityBinding(
                                    view as ConstraintLayout,
                                    button,
                                    closeImage,
                                    congratsImage,
                                    messageText,
                                    12
                                )
                            }
                        }
                    }
                }
                // Only reached when one of the four lookups returned null, because each successful
                // path returns from `run` early.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        // The binding must be complete before setContentView, since its root is the inflated
        // ConstraintLayout.
        setContentView(binding.root)
        hideActionBar()

        val attr = mutableMapOf<String, String>()
        attr["screen_name"] = "Job Apply Success"
        AnalyticsTracker.getInstance().track("Screen Viewed", attr)

        // Ends up null when the intent has no extras, the key is absent, or the stored value is
        // not an ApplyMessageType.
        val messageType =
            intent
                .extras
                ?.let {
                    // On API 33 and above the value is read through the BundleCompat2 helper.
                    // Older versions use the deprecated getSerializable with a safe cast, so a
                    // value of the wrong type gives null rather than an exception.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleCompat2.getMessageType(it)
                    } else {
                        @Suppress("DEPRECATION") it.getSerializable("MESSAGE_TYPE") as? ApplyMessageType
                    }
                } as ApplyMessageType?

        val congratulationMessage =
            when (messageType) {
                // Only RecommendedJobs gets the "applied to all jobs" text; null and every other
                // type fall back to the single-job message.
                ApplyMessageType.RecommendedJobs -> getString(StringRes2.success_you_applied_all_jobs)
                else -> getString(StringRes2.successfully_applied_to_this_job)
            }
        (binding.tvCongratsMessage as TextView).text = congratulationMessage

        (binding.ivCloseCongrats as ImageView).setOnClickListener { finish() }
        (binding.btnTakeMeBackToSearch as Button).setOnClickListener { finish() }

        // Back is intercepted so it behaves like the close controls; none of the three exits calls
        // setResult in this class.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }
}
