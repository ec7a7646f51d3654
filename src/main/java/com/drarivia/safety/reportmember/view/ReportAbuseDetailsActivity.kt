/*
 * Collects the free-text description of a report and submits it through the view model. onCreate
 * injects the factory, fills the view model's report fields from saved state or intent extras, and
 * wires the text box, link and submit button. A state emission opens the success screen under
 * request 5000. That screen's OK result is passed back to this screen's caller before it finishes,
 * and error emissions show as a toast.
 */
package com.drarivia.safety.reportmember.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import analytics.AnalyticsTracker
import app.base.BaseActivity
import com.drarivia.safety.reportmember.R
import app.db.AppComponentHolder as FeatureFlagHolder
import com.drarivia.safety.reportmember.databinding.ReportDetailsBinding
import com.drarivia.safety.reportmember.di.DaggerReportAbuseComponent as DaggerBuilder
import javax.inject.Inject
import com.drarivia.safety.reportmember.viewmodel.ReportAbuseDetailsViewModel
import com.drarivia.safety.reportmember.viewmodel.ReportAbuseViewModelFactory

class ReportAbuseDetailsActivity : BaseActivity() {
    lateinit var binding: ReportDetailsBinding
    /**
     * Resolved lazily through the injected factory, so it must not be touched before inject(this)
     * runs in onCreate.
     */
    private val viewModel: ReportAbuseDetailsViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ReportAbuseViewModelFactory

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5000 is the request code used for the success screen below; only its RESULT_OK makes
        // this screen report OK and close, so the whole report flow unwinds.
        if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.report_member_title)
        // Builds the component on top of the shared network component and injects the view model factory
        DaggerBuilder.builder()
            .networkComponent(FeatureFlagHolder.networkComponent)
            .build()
            .inject(this)
        // Saved state wins over intent extras, and a value missing from both becomes an empty
        // string; the keys match those written in onSaveInstanceState and by the earlier screens.
        viewModel.contentType =
            savedInstanceState?.getString("ContentType") ?: intent.getStringExtra("ContentType")
                    ?: ""
        viewModel.abuseType =
            savedInstanceState?.getString("AbuseType") ?: intent.getStringExtra("AbuseType")
                    ?: ""
        viewModel.abuseSubType =
            savedInstanceState?.getString("AbuseSubType") ?: intent.getStringExtra("AbuseSubType")
                    ?: ""
        viewModel.contentId =
            savedInstanceState?.getString("ContentId") ?: intent.getStringExtra("ContentId")
                    ?: ""
        // Bundle.getLong returns 0 for a missing key rather than null, so once saved state exists
        // the intent is never consulted for this value.
        viewModel.reportedMemberId =
            savedInstanceState?.getLong("ReportedMemberId")
                    ?: intent.getLongExtra(
                        "ReportedMemberId",
                        ReportAbuseTypeActivity.DEFAULT_VALUE.toLong()
                    )
        AnalyticsTracker.getInstance().trackImpression("Report Details Impression", false)
        binding.link.setOnClickListener {
            viewModel.onLinkClicked()
        }
        // Re-evaluated on every edit: null, empty or whitespace-only text disables the button.
        binding.editText.addTextChangedListener { text ->
            binding.cta.isEnabled = !text.isNullOrBlank()
        }
        // Starts disabled because the watcher only reacts to text changes.
        binding.cta.isEnabled = false
        binding.cta.setOnClickListener {
            // Sends the text as typed, surrounding whitespace included.
            viewModel.reportAbuse(binding.editText.text.toString())
        }
        // A submitted report leads to the confirmation screen
        viewModel.stateLiveData.observe(this) {
            // Any emitted value, whatever it holds, opens the confirmation screen.
            startActivityForResult(Intent(this, ReportAbuseSuccessActivity::class.java), 5000)
        }
        viewModel.errorTypeLiveData.observe(this) { errorType ->
            Toast.makeText(this, errorType.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes back the same five keys onCreate reads first, so a recreated screen keeps the report
     * it was started with.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ContentType", viewModel.contentType)
        outState.putString("AbuseType", viewModel.abuseType)
        outState.putString("AbuseSubType", viewModel.abuseSubType)
        outState.putString("ContentId", viewModel.contentId)
        outState.putLong("ReportedMemberId", viewModel.reportedMemberId)
    }

}
