/*
 * Screen for editing the pets passed in an EnterprisePetsResponse extra. It seeds the view model
 * with those pets and saves changes through updatePetDetails when the button is tapped. The view
 * model's isValid drives the save button, and detailsEntered records whether anything changed. A
 * non-empty petDetails result opens ReimbursePetWhoActivity with a new empty ReimburseInputObject
 * and clears the task's activities. Without a pet list the screen closes at once.
 */
package com.drarivia.enterprisebenefits.features.reimburse.pet.who.edit

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.EnterprisePetsResponse
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.edit.viewmodel.ReimbursePetWhoEditViewModel
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.common.ui.ComposableWebViewActivity
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import ii.PaymentViewIds
import kotlinx.coroutines.launch
import qe.BaseEditActivity
import rc.StringIds
import rc.ViewIds
import re.PetListState
import zc.ReimbursePetWhoEditBinding

class ReimbursePetWhoEditActivity : BaseEditActivity() {

    private val viewModel: ReimbursePetWhoEditViewModel by viewModels()
    private lateinit var binding: ReimbursePetWhoEditBinding
    /**
     * Latches true the first time detailsEntered reports a non-empty value and is never cleared.
     * It decides the result returned on back.
     */
    private var hasChanges: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf("screen_name" to "PN add/edit child", "user_flow" to "Enterprise Personal Network")
        )
        // Inflates the view binding, which supplies the terms text and the save button used below.
        binding = ReimbursePetWhoEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text =
            getString(StringIds.reimburse_who_edit)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        with(binding.textViewReimbursePetEditTerms) {
            setLinkFont(ResourcesCompat.getFont(this@ReimbursePetWhoEditActivity, FontIds.proximanova))
            underlineFlag = false
            setLinkColor(ContextCompat.getColor(this@ReimbursePetWhoEditActivity, ColorIds.brand_blue_700))
            setLinkText(
                getString(StringIds.reimburse_pet_who_info),
                arrayListOf(getString(StringIds.care_privacy_policy))
            )
            // Sends an in-app link event through the view model before opening the URL in
            // ComposableWebViewActivity.
            setOnTextLinkClickListener { _, originalURL ->
                viewModel.sendInAppLinkClickEvent(originalURL, false)
                startActivity(
                    Intent(
                        this@ReimbursePetWhoEditActivity,
                        ComposableWebViewActivity::class.java
                    )
                        .putExtra(ComposableWebViewActivity.URL, originalURL)
                )
            }
            movementMethod = LinkMovementMethod()
        }

        // This is null when the extra is missing or has no pets list, and that case ends the
        // screen further down.
        val petList = IntentCompat.getParcelableExtra(
            intent,
            EnterprisePetsResponse::class.simpleName ?: "",
            EnterprisePetsResponse::class.java
        )?.pets

        viewModel.detailsEntered.observe(this, Observer {
            if (hasChanges.not())
                hasChanges = it.isNotEmpty()
        })

        viewModel.isValid.observe(this, Observer {
            binding.btnSave.isEnabled = it
        })

        // Null or empty results are ignored. Navigation runs in a coroutine tied to the activity
        // lifecycle, and finishAffinity then removes this activity and those below it with the
        // same affinity.
        viewModel.petDetails.observe(this, Observer {
            if (it != null && it.isNotEmpty())
                lifecycleScope.launch {
                    startActivity(
                        Intent(this@ReimbursePetWhoEditActivity, ReimbursePetWhoActivity::class.java)
                            .putExtra(ReimburseInputObject::class.java.name, ReimburseInputObject())
                    )
                    finishAffinity()
                }
        })

        // Validity is controlled by isValid, so the tap only asks the view model to update.
        // Navigation follows from petDetails.
        binding.btnSave.setOnClickListener {
            viewModel.updatePetDetails()
        }

        // Without pets passed in there is nothing to edit
        petList?.let {
            viewModel.apply {
                // Copies the incoming pets into the view model and starts with save disabled. It
                // then publishes the pets as the initial detail state, which the observers above
                // receive once the activity starts.
                pets.addAll(it)
                mutableIsValid.value = false
                mutableDetailsEntered.value = PetListState(it)
            }
        } ?: finish()
    }

    /**
     * Reports RESULT_OK to the caller only when something changed, then always closes without
     * calling the superclass handler.
     */
    override fun onBackPressed() {
        if (hasChanges) setResult(RESULT_OK)
        finish()
    }
}
