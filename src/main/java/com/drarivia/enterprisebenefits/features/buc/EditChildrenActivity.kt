/*
 * Lets the user edit the children list received in the intent, with one EnterpriseRequestChildView
 * row per child inside a container driven by EditChildrenViewModel. The view model holds the child
 * data; the activity mirrors it by adding one row, replacing one row, or rebuilding every row when
 * the matching LiveData fires. Saving is left to the view model, and a save that went through is
 * remembered so that system back reports RESULT_OK to the caller. With no children list in the
 * intent, the screen closes at once.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EditChildrenViewModel

import g.parcelableExtra

import app.base.BaseActivity

import zc.ChildrenBinding

@Suppress("RedundantVisibilityModifier")
class EditChildrenActivity : BaseActivity() {
    private val viewModelLazy = viewModels<EditChildrenViewModel>()
    private val viewModel: EditChildrenViewModel get() = viewModelLazy.value
    /**
     * Set when childrenSaved fires and never cleared; only onBackPressed reads it.
     */
    private var resultChanged = false
    private lateinit var binding: ChildrenBinding
    override fun onBackPressed() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.trackScreenViewed()

        binding = ChildrenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<TextView>(ii.PaymentViewIds.tvScreenHeader).text =
            getString(rc.StringIds.enterprise_edit_children_header)
        findViewById<ImageView>(rc.ViewIds.ivBack).setOnClickListener {
            finish()
        }

        val typeface =
            ResourcesCompat.getFont(this, app.ui.resources.Fonts.proximanova)
        binding.tvPrivacyPolicy.setLinkFont(typeface)
        binding.tvPrivacyPolicy.setUnderlineFlag(false)
        binding.tvPrivacyPolicy.setLinkColor(
            ContextCompat.getColor(
                this,
                app.ui.resources.ColorIds.brand_blue_700
            )
        )
        // The full text is given together with the phrase inside it to render as a link; any link
        // click opens the privacy URL.
        binding.tvPrivacyPolicy.setTextWithLinks(
            getString(rc.StringIds.children_privacy_policy),
            arrayListOf(
                getString(rc.StringIds.care_privacy_policy)
            )
        )
        binding.tvPrivacyPolicy.setOnTextLinkClickListener {
            showPrivacyPolicy(this, getString(rc.StringIds.care_url_privacy))
        }
        // Without a LinkMovementMethod, the link spans get no touch events and clicks are ignored.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod()

        binding.ivInfo.setOnClickListener {
            showChildrenInfo(this)
        }

        val children = intent.parcelableExtra<EnterpriseChildrenResponse>()?.children

        // An index of -1 closes the screen. Any other value asks the view model for a new item,
        // and a null position adds no row.
        viewModel.addChildEvent.observe(this) { index ->
            when (index) {
                -1 -> {
                    finish()
                }
                else -> {
                    viewModel.addNewItem()?.let { position ->
                        binding.llChildContainer.addView(
                            EnterpriseRequestChildView(this).apply {
                                onViewAttached(viewModel, position)
                            }.view
                        )
                    }
                }
            }
        }

        // Null or Int.MAX_VALUE rebuilds the whole list. Any other index removes that row and
        // inserts a fresh one at the same index, so the order is kept.
        viewModel.childUpdated.observe(this) { index ->
            (index?.takeIf { it != Int.MAX_VALUE })?.let {
                binding.llChildContainer.removeViewAt(it)
                binding.llChildContainer.addView(
                    EnterpriseRequestChildView(this).apply {
                        onViewAttached(viewModel, it)
                    }.view,
                    it
                )
            } ?: kotlin.run {
                binding.llChildContainer.removeAllViews()
                viewModel.viewData.forEach { viewData ->
                    binding.llChildContainer.addView(
                        EnterpriseRequestChildView(this).apply {
                            // childNumber counts from 1 while row positions count from 0, so child
                            // 1 binds to position 0.
                            onViewAttached(viewModel, viewData.childNumber - 1)
                            updateFromViewData(viewData)
                        }.view
                    )
                }
            }
        }

        viewModel.childrenSaved.observe(this) {
            resultChanged = true
        }

        // A save the server refused is told, so the edits are not lost silently.
        viewModel.errorLiveDataView.observe(this) {
            // This expects errorLiveDataView to emit a Throwable; anything else fails the cast.
            AlertDialog.Builder(this).setMessage((it as Throwable).message).setPositiveButton(android.R.string.ok, null).show()
        }

        binding.btnSave.setOnClickListener {
            viewModel.onSaveClick()
        }

        // The view model gets the children only after every observer is attached, so its first
        // emissions build the rows; a missing list finishes the activity instead.
        children?.let {
            viewModel.onReceive(it)
        } ?: finish()
    }

    companion object
}
