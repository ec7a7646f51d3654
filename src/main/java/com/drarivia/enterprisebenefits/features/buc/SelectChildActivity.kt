/*
 * Lists the account's children for the booking flow and lets the user add one. Five LiveData
 * streams from SelectChildViewModel drive the screen: each LOADING calls startBlocking(true), and
 * each SUCCESS or ERROR calls startBlocking(false). The children stream rebuilds the list adapter,
 * and the new-child stream opens the child-info screen with request code 1000. A RESULT_OK for
 * request 1000 or 1001 clears the list and calls refresh, which reloads through the same streams.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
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
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.SelectChildViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import id.SelectChildBaseActivity
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ColorIds as Colors
import app.ui.resources.Fonts
import jd.ChildAdapter
import o9.ThemeApplier
import rc.StringIds
import rc.ViewIds

class SelectChildActivity : SelectChildBaseActivity() {
    companion object

    private var bucInput: BucInputObject? = null

    /**
     * Replaced with a new ChildAdapter on every childrenState SUCCESS.
     */
    private var adapter: ChildAdapter? = null
    private val injector = ThemeApplier(this, 14)
    val viewModel: SelectChildViewModel by viewModels()

    private val addChildButton by lazy {
        findViewById<Button>(ViewIds.add_child_button)
    }

    private val privacyText by lazy {
        findViewById<LinkEnabledTextView>(ViewIds.privacy_text)
    }

    private val termsLink by lazy {
        findViewById<TextView>(ViewIds.terms_link)
    }

    private val privacyLink by lazy {
        findViewById<TextView>(ViewIds.privacy_link)
    }

    private val childrenList by lazy {
        findViewById<RecyclerView>(ViewIds.children_list)
    }

    /**
     * Only requests 1000 and 1001 with RESULT_OK reload, so a cancelled child screen leaves the
     * list as it was. The list is emptied first and stays empty until childrenState reports
     * SUCCESS and a new adapter is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1000, 1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    childrenList.adapter = null
                    viewModel.refresh()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf(
            "screen_name" to "BUC add/edit child",
            "user_flow" to "Childcare BUC"
        ))

        // Set theme
        setTheme(BucThemes.HooplaTheme_TrustBackdrop)
        injector.inject(this)

        val data = intent
        // Read with the same qualified-name key LocationBucActivity writes; it is null when that
        // extra is missing.
        bucInput = IntentCompat.getParcelableExtra(
            data,
            BucInputObject::class.qualifiedName ?: "",
            BucInputObject::class.java
        )

        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.who_needs_care_header)
        // Back reports RESULT_OK to the screen that started this one. The back buttons on the
        // other flow screens only finish.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        privacyText.apply {
            setLinkFont(ResourcesCompat.getFont(this@SelectChildActivity, Fonts.proximanova))
            setUnderlineFlag(false)
            setLinkColor(ContextCompat.getColor(this@SelectChildActivity, Colors.brand_blue_700))
            setLinkedText(
                getString(StringIds.children_privacy_policy),
                listOf(getString(StringIds.care_privacy_policy))
            )
            // Add an on click event listener that will be called when a link is clicked.
            setOnTextLinkClickListener {
                WebViewActivity.openLinkFromResource(this@SelectChildActivity, StringIds.care_privacy_policy)
            }

            // LinkMovementMethod lets taps reach the clickable spans in the TextView.
            movementMethod = LinkMovementMethod()
        }

        // ERROR also hides privacyText, and SUCCESS never shows it again, so after a failed load
        // it stays hidden.
        viewModel.loadState.observe(this) { state ->
            when(state) {
                SelectChildViewModel.State.LOADING -> startBlocking(true)
                SelectChildViewModel.State.SUCCESS -> {
                    startBlocking(false)
                    termsLink.visibility = View.VISIBLE
                    privacyLink.visibility = View.VISIBLE
                    addChildButton.visibility = View.VISIBLE
                }
                SelectChildViewModel.State.ERROR -> {
                    startBlocking(false)
                    termsLink.visibility = View.GONE
                    privacyLink.visibility = View.GONE
                    privacyText.visibility = View.GONE
                }
            }
        }

        viewModel.saveState.observe(this) { state ->
            when(state) {
                SelectChildViewModel.State.LOADING -> startBlocking(true)
                SelectChildViewModel.State.SUCCESS -> {
                    startBlocking(false)
                    // After a successful save, the view model decides whether to add a default
                    // child; that child then arrives through newChildState.
                    if(viewModel.shouldAddDefaultChild())
                        viewModel.addDefaultNewChild()
                }
                SelectChildViewModel.State.ERROR -> {
                    startBlocking(false)
                }
            }
        }

        viewModel.selectionState.observe(this) { state ->
            when(state) {
                SelectChildViewModel.State.LOADING -> startBlocking(true)
                SelectChildViewModel.State.SUCCESS -> {
                    startBlocking(false)
                }
                SelectChildViewModel.State.ERROR -> {
                    startBlocking(false)
                }
            }
        }

        childrenList.layoutManager = LinearLayoutManager(this)

        viewModel.childrenState.observe(this) { state ->
            when(state) {
                SelectChildViewModel.State.LOADING -> startBlocking(true)
                SelectChildViewModel.State.SUCCESS -> {
                    startBlocking(false)

                    // Falls back to an empty list when children holds no value, so a SUCCESS
                    // without data shows an empty list.
                    adapter = ChildAdapter(
                        this,
                        viewModel.children.value?.items ?: mutableListOf()
                    )
                    childrenList.adapter = adapter
                }
                SelectChildViewModel.State.ERROR -> {
                    startBlocking(false)
                }
            }
        }

        viewModel.newChildState.observe(this) { state ->
            when(state) {
                SelectChildViewModel.State.LOADING -> startBlocking(true)
                SelectChildViewModel.State.SUCCESS -> {
                    // The list is cleared before the child-info screen opens, and onActivityResult
                    // reloads it when that screen returns RESULT_OK for request 1000.
                    childrenList.adapter = null

                    startBlocking(false)
                    startActivityForResult(viewModel.getNewChild(), ChildInfoBaseActivity.getDestinationActivity(null, this),
                        1000
                    )
                }
                SelectChildViewModel.State.ERROR -> {
                    startBlocking(false)
                }
            }
        }

        termsLink.setOnClickListener {
            WebViewActivity.openLinkFromResource(this, StringIds.care_terms_of_use)
        }
        privacyLink.setOnClickListener {
            WebViewActivity.openLinkFromResource(this, StringIds.care_privacy_policy)
        }

        addChildButton.setOnClickListener {
            // Goes through newChildState, the same path as the default child added after a save.
            viewModel.addDefaultNewChild()
        }
        // Runs after all observers are attached; LiveData hands them the current state once the
        // activity is started.
        viewModel.refresh()
    }
}
