/*
 * Shows the childcare centers passed in the launching intent as a list the user can check, then
 * passes the input object with the chosen centers on to the booking summary. onCreate reads the
 * input object, the center list and the client model from intent extras. It inflates one row per
 * center, and each checkbox reports to the view model. The view model's centersLiveData count
 * turns the Next button on or off. Rows after the sixth start hidden until "view more" is tapped,
 * and the co-pay line shows dashes until a client model supplies the in-center fee.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.BucCenterObject
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InCenterViewModel
import app.base.BaseActivity
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import ii.PaymentViewIds
import no.ImageLoader
import rc.LayoutIds
import rc.StringIds
import rc.ViewIds
import zc.ActivityInCenterCareBinding
import java.math.RoundingMode

internal class InCenterCareActivity : BaseActivity() {
    /**
     * The row checkboxes and the Next button share this view model: it holds the center list and
     * the selection state.
     */
    private val viewModel: InCenterViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityInCenterCareBinding

    /**
     * When this is null, onCreate fills in no zip code, rows or fee. Next still starts the booking
     * summary, with a null parcelable.
     */
    var inputObject: BucInputObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().trackEvent(
            "Screen Viewed",
            mapOf(
                "screen_name" to "BUC center search results",
                "user_flow" to "Childcare BUC"
            )
        )

        binding = ActivityInCenterCareBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // startBookingSummary forwards the object under this same qualified-name key.
        inputObject = intent.getParcelableExtra<BucInputObject>(BucInputObject::class.qualifiedName)
        // When this extra is missing, no rows or "view more" link are built.
        val centers = intent.getParcelableArrayListExtra<BucCenterObject>("key_centers")
        val enterpriseClientModel = intent.getParcelableExtra<EnterpriseClientModel>("EnterpriseClientModel")

        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text = getString(StringIds.options_available_near_you)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }

        binding.tvInCenterTerms.linkFont = ResourcesCompat.getFont(this, FontIds.proximanova)
        binding.tvInCenterTerms.setUnderlineFlag(false)
        binding.tvInCenterTerms.linkColor = ContextCompat.getColor(this, ColorIds.brand_blue_700)
        binding.tvInCenterTerms.setLinkedText(
            getString(StringIds.buc_terms_of_use_text), arrayListOf(getString(StringIds.ent_terms_of_use))
        )
        binding.tvInCenterTerms.setOnTextLinkClickListener {
            startActivity(
                EnterpriseBenefitsUrls.getVisitWebViewIntent(
                    this, EnterpriseBenefitsConstants.TERMS_URL, getString(StringIds.ent_terms_of_use)
                )
            )
        }
        // Taps on the link spans inside the text only reach their click handlers with a link
        // movement method set.
        binding.tvInCenterTerms.movementMethod = LinkMovementMethod()

        binding.btnNext.setOnClickListener {
            // The selection is written into the input object before navigation. When inputObject
            // is null the assignment is skipped, but navigation still happens.
            inputObject?.selectedCenters = viewModel.filterSelectedCenters()
            startBookingSummary()
        }

        // A count of 0 disables Next, and a count of 1 or more enables it.
        viewModel.centersLiveData.observe(this) { countState ->

            binding.btnNext.isEnabled = countState >= 1

        }

        val totalTxt = "–"
        // The same dash fills both format arguments, the amount and the unit, until a client model
        // replaces this text.
        val payText = getString(StringIds.estimate_total_co_pay).format(totalTxt, totalTxt)
        binding.tvInCenterTotalPay.text = payText

        inputObject?.let { selectedInputObj ->

            binding.tvZipCode.text = selectedInputObj.zipCode
            binding.tvCityState.text = selectedInputObj.zipDescription

            centers?.let {
                // updateSelection receives only a center name, so the view model needs this list
                // to relate names to centers.
                viewModel.centers.addAll(it)
                val inflater = LayoutInflater.from(this)
                // Clearing first makes each child's index equal its center's index, and the "view
                // more" handler relies on that through getChildAt.
                binding.llCentres.removeAllViews()
                for ((pos, center) in it.withIndex()) {
                    // The row is not attached at inflation time. addView adds it after it is
                    // filled in.
                    val centerView = inflater.inflate(LayoutIds.list_item_centre, binding.llCentres, false)
                    val tvBrandName = centerView.findViewById<TextView>(ViewIds.tvBrandName)
                    val ivBrand = centerView.findViewById<ImageView>(ViewIds.ivBrand)
                    val tvAddress = centerView.findViewById<TextView>(ViewIds.tvAddress)
                    val checkBoxCenter = centerView.findViewById<CheckBox>(ViewIds.checkBoxBrand)
                    val tvMiles = centerView.findViewById<TextView>(ViewIds.tvMiles)
                    val tvAges = centerView.findViewById<TextView>(ViewIds.tvAges)
                    val tvTime = centerView.findViewById<TextView>(ViewIds.tvTime)

                    // The listener is attached before the box is reset to unchecked below, so that
                    // reset reaches the view model only if the box was already checked.
                    checkBoxCenter.setOnCheckedChangeListener { _, isChecked ->
                        viewModel.updateSelection(center.name, isChecked)
                    }

                    tvBrandName.text = center.name
                    tvAddress.text = "${center.addressLine1}, ${center.city}, ${center.state}, ${center.zip}"

                    ImageLoader.loadImage(this, center.logoUrl, ivBrand)

                    // A distance of 0 or less shows the "less than one" string. For example, 3 is
                    // formatted directly.
                    tvMiles.text = String.format(
                        getString(StringIds.center_miles),
                        (if (center.distance > 0) center.distance else getString(StringIds.less_than_one_text))
                    )
                    tvAges.text = String.format(
                        getString(StringIds.center_ages_text), center.minAgeServed, center.maxAgeServed
                    )

                    tvTime.text = "${center.openingTime} - ${center.closingTime}"

                    checkBoxCenter.isChecked = false

                    // Only the first six centres are shown until "view more" is tapped
                    when {
                        // Positions are zero-based. With 9 centers, indexes 0 to 5 are visible and
                        // 6 to 8 are gone.
                        pos > 5 -> centerView.visibility = View.GONE
                        else -> centerView.visibility = View.VISIBLE
                    }

                    binding.llCentres.addView(centerView)
                }

                when {
                    it.size > 6 -> {
                        binding.tvViewMore.visibility = View.VISIBLE
                        // With 9 centers the link text receives "3", the number of hidden rows.
                        binding.tvViewMore.text = String.format(
                            getString(StringIds.view_more_centres), (it.size - 6).toString()
                        )
                        binding.tvViewMore.setOnClickListener {

                            // This re-reads the captured centers list and shows every child from
                            // index 6 onward, using the matching child order set up above.
                            centers?.forEachIndexed { index, _ ->
                                if (index > 5) {
                                    binding.llCentres.getChildAt(index).visibility = View.VISIBLE
                                }
                            }

                            val nestedScrollView = binding.root.findViewById<NestedScrollView>(ViewIds.nestedScrollView)

                            binding.layoutHeader.appBar.setExpanded(true)

                            // The scroll is posted so it runs after the newly visible rows and the
                            // expanded app bar are laid out. It then scrolls down 1000 pixels.
                            nestedScrollView.post {

                                nestedScrollView.smoothScrollBy(0, 1000)

                            }

                        }
                    }
                    else -> {
                        binding.tvViewMore.visibility = View.GONE
                    }
                }
            }

            enterpriseClientModel?.let { clientModel ->

                val benefitUnit = when {
                    // Any unit other than HOURLY is labelled per day.
                    clientModel.inCenterUnit == CreditUnit.HOURLY -> {
                        getString(StringIds.unit_hour)
                    }
                    else -> {
                        getString(StringIds.unit_day)
                    }
                }

                // The fee is rounded half-up to two decimals. For example, 12.5 shows as 12.50 and
                // 7.125 as 7.13.
                val payText1 = getString(StringIds.estimate_total_co_pay).format(
                    clientModel.inCenterFee.toBigDecimal().setScale(2, RoundingMode.HALF_UP), benefitUnit
                )

                binding.tvInCenterTotalPay.text = payText1
            }
        }
    }

    private fun startBookingSummary() {

        // The bundle carries the input object, including selectedCenters set by the Next handler,
        // under its qualified class name.
        val bundle = Bundle().apply {
            putParcelable(BucInputObject::class.qualifiedName, inputObject)
        }

        BookingSummaryActivity.start(this, bundle)
    }

    companion object
}
