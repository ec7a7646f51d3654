/*
 * Shows a confirmation screen once five required views are found in the inflated layout, and
 * throws naming the first missing one. The step bar is set, the message is filled from the
 * provider extras, and the OK button sends the bgc_result extra to the view model. Results for
 * request code 4001 either pass their data back to the caller or ask the view model for one-time
 * offers, and both cases close the screen.
 */
package com.drarivia.safety.hoopla.bgc

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.safety.hoopla.bgc.model.BackgroundCheckViewRequestResult
import care.model.ProviderProfile
import databinding.ActivityIbAdjustAvailabilityBinding
import listener.SafetyLinkClickListener
import res.R
import app.base.BaseActivity as ActionBarHost
import no.ImageLoader
import viewmodel.BgcSuccessViewModel

class HooplaBgcSuccessActivity : ActionBarHost() {
    /**
     * Assigned only after every required view is found; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: ActivityIbAdjustAvailabilityBinding
    /**
     * Created lazily on first access, which here is the OK click or a returned result, with the
     * SafetyLinkClickListener instance supplying the factory.
     */
    private val viewModel by viewModels<BgcSuccessViewModel>(factoryProducer = SafetyLinkClickListener(this))
    companion object{
        const val noResult : Int = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; it becomes the content view only after the checks below pass.
        val view = layoutInflater.inflate(R.layout.activity_hoopla_bgc_success, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.header
        val header = ImageLoader.findChildViewById(id, view) as TextView?
        if (header != null) {
            id = R.id.messageTv
            val messageTv = ImageLoader.findChildViewById(id, view) as TextView?
            if (messageTv != null) {
                id = R.id.okCta
                val okCta = ImageLoader.findChildViewById(id, view) as TextView?
                if (okCta != null) {
                    id = R.id.requestSentImage
                    val requestSentImage = ImageLoader.findChildViewById(id, view) as ImageView?
                    if (requestSentImage != null) {
                        id = R.id.stepProgressBar
                        val stepProgressBar = ImageLoader.findChildViewById(id, view) as StepProgressBar?
                        if (stepProgressBar != null) {
                            binding = ActivityIbAdjustAvailabilityBinding(
                                view as ConstraintLayout, header, messageTv, okCta, requestSentImage, stepProgressBar, 12
                            )
                            setContentView(binding.root)
                            val progressBar = binding.stepProgressBar as StepProgressBar
                            progressBar.setCurrentValue(5)
                            val providerName = intent.getStringExtra("provider_name")
                            // API 33 and up use the typed overload; older versions cast with as?,
                            // so a missing or wrongly typed extra gives null either way.
                            val providerObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                intent.getSerializableExtra("provider_profile", ProviderProfile::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                intent.getSerializableExtra("provider_profile") as? ProviderProfile
                            }
                            val bgcResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                intent.getSerializableExtra("bgc_result", BackgroundCheckViewRequestResult::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                intent.getSerializableExtra("bgc_result") as? BackgroundCheckViewRequestResult
                            }
                            // When both extras are present, the profile's displayName is applied
                            // second and replaces the name from provider_name; with neither, the
                            // layout's own text stays.
                            if (providerName != null)
                                (binding.messageTv as TextView).text = getString(R.string.bgc_success_message, providerName)
                            if (providerObj != null)
                                (binding.messageTv as TextView).text = getString(R.string.bgc_success_message,providerObj.displayName)
                            (binding.okCta as TextView).setOnClickListener { bgcResult?.let { it1 -> viewModel.getOfferCare("background",it1,this) } }
                            return
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, so this names the first missing view; e.g. if
        // messageTv is missing, the message reports R.id.messageTv's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4001 is handled; result codes other than 300 and 400 leave the screen
        // open.
        if(requestCode == 4001)
            when(resultCode) {
                300 -> {
                    // Forwards the returned data unchanged to this screen's caller with RESULT_OK.
                    setResult(RESULT_OK, data)
                    finish()
                }
                400 -> {
                    // data may be null, so offerID may be null when passed on.
                    val offerID = data?.getStringExtra("OneTimeOffer")
                    viewModel.showOneTimerOffers("background", offerID)
                    finish()
                }
            }
    }
}
