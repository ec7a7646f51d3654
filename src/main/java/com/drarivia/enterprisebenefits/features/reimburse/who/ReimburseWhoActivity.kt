/*
 * Runs the who-received-care step. It reads the claim input from the intent, styles the header and
 * the privacy-policy link text, and asks the view model to load recipients. Results come back
 * through five LiveData streams handled by index-tagged WhoObserver instances, while back, the two
 * option texts and continue go to index-tagged WhoClickListener instances. Views are found lazily
 * through WhoViewLazy, and the recipient list is reloaded when onActivityResult gets request code
 * 1000 or 1001 with RESULT_OK.
 */
package com.drarivia.enterprisebenefits.features.reimburse.who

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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ReimburseWhoAdapter
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.who.viewmodel.ReimburseWhoViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import resources.StringIds
import resources.ViewIds
import reviewscreen.CheckedChangeListener
import o9.ThemeApplier
import whoscreen.ReimburseWhoBaseActivity
import whoscreen.WhoClickListener
import whoscreen.WhoObserver
import whoscreen.WhoViewLazy

class ReimburseWhoActivity : ReimburseWhoBaseActivity() {

    var inputObject: ReimburseInputObject? = null
    var adapter: ReimburseWhoAdapter? = null
    val themeApplier = ThemeApplier(this, 26)
    val viewModel: ReimburseWhoViewModel by viewModels()
    /**
     * Each view is looked up by WhoViewLazy on first .value access, which here happens only after
     * the theme work in onCreate; every use casts the result to its widget type.
     */
    val recyclerView = lazy(WhoViewLazy(this, 1))
    val policyText = lazy(WhoViewLazy(this, 4))
    val firstOptionText = lazy(WhoViewLazy(this, 2))
    val secondOptionText = lazy(WhoViewLazy(this, 3))
    val continueButton = lazy(WhoViewLazy(this, 0))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result other than RESULT_OK, leaves the list as it is.
        if ((requestCode == 1000 || requestCode == 1001) && resultCode == Activity.RESULT_OK) {
            (recyclerView.value as RecyclerView).adapter = null
            // The adapter was detached just above, so the old rows are gone before the fresh
            // recipients arrive.
            viewModel.loadRecipients()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf("screen_name" to "who received care", "user_flow" to "Enterprise Personal Network")
        )
        setTheme(BucThemes.HooplaTheme_FreshBackdrop)
        // Runs right after setTheme, before any view is touched.
        themeApplier.applyTo(this)
        hideKeyboard()
        inputObject = IntentCompat.getParcelableExtra(
            intent,
            ReimburseInputObject::class.qualifiedName ?: "",
            ReimburseInputObject::class.java
        )
        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.reimburse_who_title)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(WhoClickListener(this, 0))
        val policy = policyText.value as LinkEnabledTextView
        policy.setLinkFont(ResourcesCompat.getFont(this, FontIds.proximanova))
        policy.setUnderlineFlag(false)
        policy.setLinkColor(ContextCompat.getColor(this, ColorIds.brand_blue_700))
        policy.setTextWithLinks(
            getString(StringIds.children_privacy_policy),
            mutableListOf(getString(StringIds.care_privacy_policy))
        )
        // Link taps go to CheckedChangeListener with index 1, the class the review screen uses for
        // its checkbox.
        policy.setOnTextLinkClickListener(CheckedChangeListener(this, 1))
        // Without a LinkMovementMethod the link spans would not receive taps.
        policy.movementMethod = LinkMovementMethod()
        viewModel.errorMessage.observe(this, Observer(WhoObserver(this, 0)))
        viewModel.navigationEvent.observe(this, Observer(WhoObserver(this, 1)))
        viewModel.isLoading.observe(this, Observer(WhoObserver(this, 2)))
        (recyclerView.value as RecyclerView).layoutManager = LinearLayoutManager(this)
        viewModel.recipients.observe(this, Observer(WhoObserver(this, 4)))
        viewModel.selectedRecipient.observe(this, Observer(WhoObserver(this, 5)))
        (firstOptionText.value as TextView).setOnClickListener(WhoClickListener(this, 1))
        (secondOptionText.value as TextView).setOnClickListener(WhoClickListener(this, 2))
        (continueButton.value as Button).setOnClickListener(WhoClickListener(this, 3))
        // Called last, once every observer and the layout manager are in place, so the first
        // result is delivered and can be laid out.
        viewModel.loadRecipients()
    }

    companion object
}
