/*
 * Shows who received pet care for a personal-network claim. `onCreate` logs a screen view, applies
 * the theme, hides the keyboard, reads the claim object from the intent, and sets up the header,
 * back arrow and privacy-policy terms text. It observes the view model's entered-details, saving,
 * loading, pet-list and error streams, wires the update-details views and the continue button, and
 * finally calls `refresh`. When an update-details screen returns `RESULT_OK`, the list is cleared
 * and refreshed again.
 */
package com.drarivia.enterprisebenefits.features.reimburse.pet.who

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.viewmodel.ReimbursePetWhoViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import g.HashUtil
import le.BaseReimburseActivity
import me.ClickHandler
import me.PetWhoObserver
import ne.PetWhoAdapter
import o9.ThemeApplier

class ReimbursePetWhoActivity : BaseReimburseActivity() {
    companion object {
        /**
         * These are the only request codes `onActivityResult` reacts to, and only when the result
         * is `RESULT_OK`; a cancelled result leaves the list untouched.
         */
        const val UPDATE_DETAILS_FIRST = 1000
        const val UPDATE_DETAILS_FORCE = 1001
        private const val TRACK_SCREEN_NAME = "who received care"
    }

    private var reimburseInput: ReimburseInputObject? = null
    private var adapter: PetWhoAdapter? = null
    private val helper = ThemeApplier(this, 22)
    private val viewModel: ReimbursePetWhoViewModel by viewModels(
        factoryProducer = { ViewModelFactory(viewModelProvider, args = arrayOf()) })
    /**
     * Each view is looked up through `by lazy` on first access, after the activity has been
     * created.
     */
    private val continueButton by lazy { findViewById<Button>(R.id.button_pet_who_reimburse) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse) }
    private val termsTextView by lazy { findViewById<LinkEnabledTextView>(R.id.text_view_who_profile_terms) }
    private val updlateDetailsTextView by lazy { findViewById<TextView>(R.id.text_view_tap_to_update_profile) }
    private val updateDetailsLinkTextView by lazy { findViewById<LinkEnabledTextView>(R.id.text_view_update_details_link) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == UPDATE_DETAILS_FIRST || requestCode == UPDATE_DETAILS_FORCE)
            && resultCode == Activity.RESULT_OK
        ) {
            // Removing the adapter takes the old list off screen until the refreshed pet details
            // come back through the observers.
            recyclerView.adapter = null
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //track screen
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            HashUtil.jsonObjectOf("screen_name", TRACK_SCREEN_NAME, "user_flow", "Enterprise Personal Network")
        )

        setTheme(R.style.HooplaTheme_FreshBackdrop)
        helper.updateTheme(this)

        hideKeyboard()

        //get reimburse input
        reimburseInput = IntentCompat.getParcelableExtra(intent, ReimburseInputObject::class.qualifiedName ?: "", ReimburseInputObject::class.java)

        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.reimburse_who_title)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ClickHandler(this, 0))

        //set text
        with(termsTextView) {
            setLinkFont(ResourcesCompat.getFont(this@ReimbursePetWhoActivity, R.font.proximanova))
            setUnderlineFlag(false)
            linkColor = ContextCompat.getColor(this@ReimbursePetWhoActivity, R.color.brand_blue_700)
            setTextWithLinks(
                getString(R.string.reimburse_pet_who_info),
                listOf(getString(R.string.care_privacy_policy))
            )
            setOnTextLinkClickListener(androidx.core.view.inputmethod.a_2(this@ReimbursePetWhoActivity, 27))
            movementMethod = LinkMovementMethod()
        }

        // All observers are tied to this activity's lifecycle and are attached before the
        // `refresh` call at the end of `onCreate`.
        viewModel.detailsEntered.observe(this, PetWhoObserver(this, 0))
        viewModel.isSaving.observe(this, PetWhoObserver(this, 1))
        viewModel.isLoading.observe(this, PetWhoObserver(this, 2))

        // The list is laid out by this LinearLayoutManager.
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewModel.petDetails.observe(this, PetWhoObserver(this, 4))
        viewModel.error.observe(this, PetWhoObserver(this, 5))

        // Both update-details views have their own click handler index, and continue uses 3. Index
        // 0 is the back arrow.
        updlateDetailsTextView.setOnClickListener(ClickHandler(this, 1))
        updateDetailsLinkTextView.setOnClickListener(ClickHandler(this, 2))
        continueButton.setOnClickListener(ClickHandler(this, 3))

        // Runs once all observers are registered. It runs again after a successful return from an
        // update-details screen.
        viewModel.refresh()
    }
}
