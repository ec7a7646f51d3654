/*
 * Shows a BUC plan taken from the intent: days allocated, used and remaining as plural-aware
 * texts, pay lines for in-home and center care, and buttons to book, see past bookings and be
 * reimbursed. The model goes to the layout through data binding, and its day strings are also
 * parsed to pick plural forms and to decide whether booking is allowed. UserSession feature
 * switches decide which pay lines and the past-bookings link appear, and the model's
 * showPersonalNetworkModule flag decides the reimbursement button.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import com.drarivia.sdk.caremodules.UserSession

import id.BaseBucDetailsActivity

import bindings.EnterpriseBucPlanActivityBinding as CareRequestGroup

@Suppress("RedundantVisibilityModifier")
public class BucPlanDetailsActivity : BaseBucDetailsActivity()
{

    /**
     * Recomputed in onCreate as remaining days greater than zero, so "3" enables booking and "0"
     * disables it.
     */
    private var bucEnabled: Boolean = true
    private lateinit var bucDetails: EnterpriseClientModel
    private lateinit var binding: CareRequestGroup

    companion object {
        const val NO_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, rc.LayoutIds.enterprise_buc_plan_activity)

        binding.lifecycleOwner = this

        // The intent must carry the model under this key; if it is missing, the non-null assertion
        // throws.
        bucDetails = intent.extras?.getParcelable<EnterpriseClientModel>("BUC_PLAN_DETAIL_MODEL")!!
        bucEnabled = Integer.parseInt(bucDetails.daysRemaining) > 0
        findViewById<TextView>(ii.PaymentViewIds.tvScreenHeader).text = getString(rc.StringIds.buc_details_title)

        findViewById<ImageView>(rc.ViewIds.ivBack).setOnClickListener {
            finishAndSendCancelResult(this)
        }

        binding.setBucDetails(bucDetails)

        // Each day count is a string parsed with Integer.parseInt, so non-numeric text throws
        // NumberFormatException. The parsed number selects the plural form.
        val daysAllocated: CharSequence =
            resources.getQuantityText(rc.Plurals.buc_days_allocated, Integer.parseInt(bucDetails.daysAllocated))
        binding.textViewDaysAllocated.text = daysAllocated
        val daysUsed: CharSequence =
            resources.getQuantityText(rc.Plurals.buc_days_used, Integer.parseInt(bucDetails.daysUsed))
        binding.textViewDaysUsed.text = daysUsed
        val daysRemaining: CharSequence =
            resources.getQuantityText(rc.Plurals.buc_days_remaining, Integer.parseInt(bucDetails.daysRemaining))
        binding.textViewDaysRemaining.text = daysRemaining

        val mensaEnabled = (UserSession.getInstance() as UserSession).isInHomeCareEnabled()
        val bunchEnabled = (UserSession.getInstance() as UserSession).isCenterCareEnabled()

        // Each pay line is shown or hidden together with its per-hour or per-day companion, by the
        // same switch.
        binding.textViewPayHome.visibility = if (mensaEnabled) (View.VISIBLE) else (View.GONE)
        binding.textViewPayHomeHour.visibility = if (mensaEnabled) (View.VISIBLE) else (View.GONE)
        binding.textViewPayCenter.visibility = if (bunchEnabled) (View.VISIBLE) else (View.GONE)
        binding.textViewPayCenterDay.visibility = if (bunchEnabled) (View.VISIBLE) else (View.GONE)

        val bookBucButton = findViewById<Button>(rc.ViewIds.button_book_buc)
        bookBucButton.setOnClickListener {
            showBucProviderActivity(this)
        }

        val bucPastButton = findViewById<TextView>(rc.ViewIds.text_view_buc_past)
        bucPastButton.visibility =
            if ((UserSession.getInstance() as UserSession).isPastBookingsEnabled()) View.VISIBLE else View.GONE
        bucPastButton.setOnClickListener {
            showPreviousBucBookingsActivity(this)
        }

        val bucReimburseButton = findViewById<Button>(rc.ViewIds.button_reimburse)

        bucReimburseButton.visibility = if (!bucDetails.showPersonalNetworkModule) View.GONE else View.VISIBLE

        bucReimburseButton.setOnClickListener {
            showPreviousReimbursementActivity(this)
        }

        // Visibility follows the rules above, but once no days remain both actions are disabled.
        bookBucButton.isEnabled = bucEnabled
        bucReimburseButton.isEnabled = bucEnabled
    }

}
