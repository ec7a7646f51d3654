/*
 * Shows the paid basic intro screen in either its hard-gate form or its normal form, and routes
 * its buttons and view-model output. onCreate binds the layout into a BillingType, takes the
 * presenter from the component, records a screen event and hides the action bar. It then fills the
 * profile image, title and pricing text from the lazily read details and hard-gate flag. The
 * continue and logout buttons use PaidBasicClickListener with indexes 0 and 1, and the view
 * model's state and events are observed with this activity as owner. Back presses can be blocked,
 * and a successful result for request 1001 closes the screen with result 7000.
 */
package com.drarivia.payments.ui.paidbasic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.HtmlCompat
import com.drarivia.patternlib.CircularImageView
import app.ui.ids.ColorRes
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.LinkEnabledTextView
import app.base.BaseActivity
import com.drarivia.sdk.models.PaidBasicDetails
import d9.BillingType
import ej.ActionClickListener
import fi.LiveDataObserver
import fj.ScreenEventTracker
import no.ImageLoader
import qj.PaidBasicClickListener
import qj.PaidBasicFactory
import qj.PaidBasicObserver
import qj.PaidBasicProvider
import rj.PaidBasicPresenter
import rj.PaidBasicViewModel
import display.DensityUtils
import xe.TextLinkClickListener
import yi.Colors
import yi.Ids
import yi.Layouts
import yi.Strings
import zi.IndexClickListener
import zi.PaidBasicComponent

class  PaidBasicIntroActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
    lateinit var presenter:  PaidBasicPresenter

    lateinit var binding: BillingType
    /**
     * The first three lazies are each produced on first access by PaidBasicProvider with its own
     * index, and viewModelLazy comes from PaidBasicFactory. The typed properties below cast the
     * cached values.
     */
    val detailsLazy = lazy<Any?>(PaidBasicProvider(this, 1))
    val blockBackLazy = lazy<Any?>(PaidBasicProvider(this, 2))
    val isHardGateLazy = lazy<Any?>(PaidBasicProvider(this, 0))
    val viewModelLazy = lazy<Any?>(PaidBasicFactory(this))

    private val details: PaidBasicDetails?
        get() = detailsLazy.value as PaidBasicDetails?
    private val blockBack: Boolean
        get() = blockBackLazy.value as Boolean
    private val isHardGate: Boolean
        get() = isHardGateLazy.value as Boolean
    private val viewModel : PaidBasicViewModel
        get() = viewModelLazy.value as PaidBasicViewModel

    override fun onBackPressed() {
        // When blockBack is true, the press is swallowed and the activity stays open.
        if(!blockBack){
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(Layouts.activity_paid_basic_intro, null, false)
        // Binds every required child view, failing on the first one the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val bottomGuide = ImageLoader.findChildViewById(Ids.bottomGuide, view) as Guideline?
            ?: throw missingView(Ids.bottomGuide)
        val bottomNote = ImageLoader.findChildViewById(Ids.bottomNote, view) as CustomTextView?
            ?: throw missingView(Ids.bottomNote)
        val ccBadge = ImageLoader.findChildViewById(Ids.ccBadge, view) as AppCompatImageView?
            ?: throw missingView(Ids.ccBadge)
        val ccLabel = ImageLoader.findChildViewById(Ids.ccLabel, view) as CustomTextView?
            ?: throw missingView(Ids.ccLabel)
        val continueCta = ImageLoader.findChildViewById(Ids.continueCta, view) as CustomTextView?
            ?: throw missingView(Ids.continueCta)
        val dpImageView = ImageLoader.findChildViewById(Ids.dpImageView, view) as CircularImageView?
            ?: throw missingView(Ids.dpImageView)
        val hardGateTitle = ImageLoader.findChildViewById(Ids.hardGateTitle, view) as CustomTextView?
            ?: throw missingView(Ids.hardGateTitle)
        val logoutCta = ImageLoader.findChildViewById(Ids.logoutCta, view) as CustomTextView?
            ?: throw missingView(Ids.logoutCta)
        val pricingDescription = ImageLoader.findChildViewById(Ids.pricingDescription, view) as LinkEnabledTextView?
            ?: throw missingView(Ids.pricingDescription)
        val topGuide = ImageLoader.findChildViewById(Ids.topGuide, view) as Guideline?
            ?: throw missingView(Ids.topGuide)
        // The inflated root must be a ScrollView, and any other root type fails this cast.
        val rootView = view as ScrollView
        binding = BillingType(
            rootView, bottomGuide, bottomNote, ccBadge, ccLabel, continueCta, dpImageView,
            hardGateTitle, logoutCta, pricingDescription, topGuide, 1
        )
        // Content is set only after every required view has been found, so a missing view throws
        // before anything is shown.
        setContentView(rootView)
        // The presenter comes from the component's provider. The casts assume that the component
        // and the provided object have these types.
        presenter = (IndexClickListener.component.value as PaidBasicComponent).presenterProvider.get() as PaidBasicPresenter
        ActionClickListener.tracker.track(ActionClickListener.eventSource, ScreenEventTracker())
        hideActionBar()
        (binding.dpImageView as CircularImageView).setVisibility(
            if (
                details?.imageURL == null
                || details?.imageURL?.isEmpty() == true
                || details?.imageURL == "null"
            ) {
                // A null, empty or literal "null" image URL hides the profile image. The badge is
                // then given a horizontal bias of 0.5, which centres it between its constraints.
                val layoutParams = (binding.ccBadge as AppCompatImageView).layoutParams
                (layoutParams as ConstraintLayout.LayoutParams).horizontalBias = 0.5f
                View.GONE
            }
            else {
                // At this point the URL is known to be non-empty and not "null", so both non-null
                // assertions hold. The image gets a 2 dp border in the indicator stroke colour
                // before loading.
                val imageUrl = details!!.imageURL!!
                val dpImage = binding.dpImageView as CircularImageView
                val borderWidth = DensityUtils.dpToPx(2f)
                val borderColor = resources.getColor(Colors.default_circle_indicator_stroke_color, theme)
                dpImage.showBorder = true
                dpImage.borderColor = borderColor
                dpImage.borderWidth = borderWidth
                dpImage.requestLayout()
                val imageView = binding.dpImageView as CircularImageView
                ImageLoader.loadImage(imageView.context, imageUrl, imageView)
                View.VISIBLE
            }
        )

        (binding.hardGateTitle as CustomTextView).setText(
            if(isHardGate) Strings.ccr_hardgate_title
            else Strings.pb_intro_title)

        // With no details, the pricing text is left as the layout defines it.
        details?.let {
            // The fee is shown without decimals only when it is whole. For example, 5.0 becomes
            // "5", while 4.99 stays "4.99" because 4.99.toInt() is 4, and 4.0 differs from 4.99.
            val fee = it.pricingPlanFee
            // The hard-gate text is set with an empty link list, so no part of it becomes a link.
            if( isHardGate){
                (binding.pricingDescription as LinkEnabledTextView).setLinkedText(
                    SpannedString(HtmlCompat.fromHtml(getString(Strings.ccr_hardgate_description,(if (fee.toInt().toDouble() == fee) fee.toInt().toString() else fee.toString())), HtmlCompat.FROM_HTML_MODE_LEGACY)),
                    emptyList())
            }else {
                (binding.pricingDescription as LinkEnabledTextView).setUnderlineFlag(false)
                (binding.pricingDescription as LinkEnabledTextView).setLinkColor(resources.getColor(ColorRes.pl_link_color, theme))
                (binding.pricingDescription as LinkEnabledTextView).setOnTextLinkClickListener(
                    TextLinkClickListener(
                        this,
                        14
                    )
                )

                (binding.pricingDescription as LinkEnabledTextView).setLinkedText(
                    SpannedString(
                        HtmlCompat.fromHtml(
                            getString(
                                Strings.pb_intro_fee_description,
                                (if (fee.toInt().toDouble() == fee) fee.toInt()
                                    .toString() else fee.toString())
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    ),
                    listOf("current benefits")
                )

                // The normal text links the phrase "current benefits", and clicks on it go to
                // TextLinkClickListener. Such a link responds to taps only when the view uses
                // LinkMovementMethod. LinkMovementMethod is installed unless one is already set or
                // links are not clickable.
                val m = (binding.pricingDescription as LinkEnabledTextView).movementMethod

                if ((m == null || m !is LinkMovementMethod) && (binding.pricingDescription as LinkEnabledTextView).linksClickable)
                    (binding.pricingDescription as LinkEnabledTextView).movementMethod = LinkMovementMethod.getInstance()

            }
        }

        (binding.continueCta as CustomTextView).setOnClickListener(
            PaidBasicClickListener(
                this,
                0
            )
        )
        (binding.logoutCta as CustomTextView).setOnClickListener(
            PaidBasicClickListener(
                this,
                1
            )
        )

        // State and events each get their own PaidBasicObserver index, wrapped in
        // LiveDataObserver, and are tied to this activity as lifecycle owner.
        viewModel.state.observe(this, LiveDataObserver(PaidBasicObserver(this, 0), 14))
        viewModel.events.observe(this, LiveDataObserver(PaidBasicObserver(this, 1), 14))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 1001 counts. The activity then passes result 7000 to its
        // caller and closes, and any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode ==1001 ) {
            setResult(7000)
            finish()
        }
    }

    override fun onRestart() {
        // This call is made before super.onRestart, so it happens before the base class's restart
        // handling runs.
        BaseActivity.setRefreshSession(false, this)
        super.onRestart()
    }

}
