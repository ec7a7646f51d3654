/*
 * Lets the user edit the children passed in an EnterpriseChildrenResponse extra and returns the
 * edited entries as the activity result. The view model's LiveData drives the screen: each errors
 * emission calls validate, and valid emissions enable or disable save. All observers are attached
 * before the seeding at the end of onCreate, so the first values reach them. If no children
 * arrive, the screen closes right away.
 */
package com.drarivia.enterprisebenefits.features.reimburse.who.edit

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import benefitsresources.StringIds
import benefitsresources.ViewIds
import childrenupdates.ChildrenUpdate
import childrenupdates.bundle
import com.drarivia.enterprisebenefits.features.reimburse.who.add.openInBrowser
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.features.reimburse.who.edit.viewmodel.ReimburseWhoEditViewModel
import databinding.ReimburseWhoEditBinding
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import app.ui.resources.ViewIds as PaymentViewIds
import reimbursewhoedit.ReimburseWhoEditBaseActivity

class ReimburseWhoEditActivity : ReimburseWhoEditBaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    private lateinit var binding: ReimburseWhoEditBinding
    private val viewModel by viewModels<ReimburseWhoEditViewModel>()

    var hasResult = false

    override fun onBackPressed() {
        if (hasResult)
            setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf("screen_name" to "PN add/edit child", "user_flow" to "Enterprise Personal Network")
        )
        binding = ReimburseWhoEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<TextView>(PaymentViewIds.tvScreenHeader).apply {
            text = getString(StringIds.reimburse_who_edit)
        }
        findViewById<ImageView>(ViewIds.ivBack).apply {
            setOnClickListener {
                finish()
            }
        }
        binding.tvPrivacyPolicy.apply {
            setLinkFont(ResourcesCompat.getFont(context, FontIds.proximanova))
            setUnderlineFlag(false)
            setLinkColor(ContextCompat.getColor(context, ColorIds.brand_blue_700))
            setTextWithLinks(
                getString(StringIds.children_privacy_policy),
                listOf(getString(StringIds.care_privacy_policy))
            )
            setOnTextLinkClickListener { url ->
                url.openInBrowser(context)
            }
            movementMethod = LinkMovementMethod()
        }

        binding.ivInfo.apply {
            setOnClickListener {
                // Tapping the info icon shows the dependent-information sheet under the tag
                // "info".
                DependentInformationBottomSheetDialog.create().show(supportFragmentManager, "info")
            }
        }
        val response = IntentCompat.getParcelableExtra(
            intent,
            EnterpriseChildrenResponse::class.qualifiedName ?: "",
            EnterpriseChildrenResponse::class.java
        )
        val childList = response?.children
        viewModel.errors.observe(this) {
            viewModel.validate()
        }
        viewModel.valid.observe(this) {
            binding.btnSave.apply {
                isEnabled = it
            }
        }
        viewModel.entries.observe(this) {

        }
        binding.btnSave.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtras(viewModel.entries.value!!.bundle)
            })
            finish()
        }
        // An empty but non-null list still keeps the screen open. valid is seeded false so save
        // starts disabled, and errors and entries both start from a ChildrenUpdate of the same
        // list.
        childList?.also {
            viewModel.children.addAll(it)
            viewModel.mutableValid.value = false
            viewModel.mutableErrors.value = ChildrenUpdate(it)
            viewModel.mutableEntries.value = ChildrenUpdate(it)
        } ?: run {
            // This runs when either the response or its children is null.
            finish()
        }
    }

}
