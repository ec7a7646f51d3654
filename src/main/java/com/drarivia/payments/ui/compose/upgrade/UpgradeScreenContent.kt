/*
 * Renders the seeker upgrade screen from the activity's view model inside CareTheme. The screen is
 * a scrolling column with a close button, the heading, one icon row per benefit, one bordered
 * selectable row per plan, the two disclaimers and a continue button. Tapping a plan row calls
 * selectPlan, and the row whose plan is the same object as selectedPlan gets the primary outline.
 * Continue builds the billing checkout intent for that plan, stores it on the activity and starts
 * it for a result. An alert held by the view model is composed after the column.
 */
package com.drarivia.payments.ui.compose.upgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonPrimaryFilled
import com.drarivia.payments.ui.upgrade.BillingInformation
import upgradeui.BenefitItem

/**
 * The seeker upgrade screen: the benefits, the plans on offer to choose from (the picked one outlined, each cheaper plan
 * with its saving), the disclaimers and continue, which opens billing for the plan picked with the feature the screen
 * was opened for as request code; the close button ends the offer (startEnrollmentOrClose).
 */
@Composable
internal fun UpgradeScreenContent(
    activity: HooplaSeekerUpgradeActivityCompose,
    featuresList: List<BenefitItem>,
    upgradeNow: String,
    chooseYourAccessStr: String,
    saveTxt: String,
    disclaimerOneTxt: String,
    disclaimerTwoTxt: String,
    continueText: String,
) {
    val viewModel = activity.viewModel
    // Read once per composition; the checks below compare by identity, so selectedPlan must hold
    // the very object found in plans.
    val selected = viewModel.selectedPlan.value
    CareTheme {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Closing goes through startEnrollmentOrClose rather than finishing the activity
            // directly.
            IconButton(onClick = { activity.startEnrollmentOrClose() }) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(payments.R.string.close))
            }
            Text(upgradeNow, style = CareTheme.typography.headline2)
            featuresList.forEach { benefit ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(benefit.iconResId), contentDescription = null, modifier = Modifier.size(32.dp))
                    Text(benefit.benefitTitle, Modifier.padding(start = 12.dp))
                }
            }
            Text(chooseYourAccessStr, style = CareTheme.typography.headline4)
            viewModel.plans.value.forEach { plan ->
                val outline = if (plan === selected) CareTheme.colors.primary else CareTheme.colors.disabled
                Row(Modifier.fillMaxWidth().border(2.dp, outline, RoundedCornerShape(8.dp))
                    .selectable(plan === selected) { viewModel.selectPlan(plan) }.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("${plan.duration} ${plan.durationTag}")
                    // The plan's rate string is followed by the plan_rate_tag_1 text.
                    Text(plan.rate + stringResource(payments.R.string.plan_rate_tag_1))
                    // saving gives null for a plan with no saving, and then no saving text is
                    // shown; a saving of 20 shows as saveTxt followed by 20%.
                    viewModel.saving(plan)?.let { Text("$saveTxt $it%") }
                }
            }
            Text(disclaimerOneTxt)
            Text(disclaimerTwoTxt)
            // Disabled until a plan is picked; the null check inside still guards the callback.
            MediumFlexButtonPrimaryFilled(Modifier.fillMaxWidth(), text = continueText, enabled = selected != null) {
                val plan = selected ?: return@MediumFlexButtonPrimaryFilled
                // Falls back to 0 when the screen was opened without the extra. The same value is
                // passed to the checkout, copied into its extras and used as the request code.
                val feature = activity.intent.getIntExtra("featureSelected", 0)
                // The tap is tracked before checkout starts, under the activity's screen name and
                // the button text.
                HooplaSeekerUpgradeActivityCompose.trackCtaInteracted(activity.screenName, continueText)
                activity.checkoutIntent = BillingInformation.checkoutIntent(activity, plan.planId, "", plan.price,
                    plan.duration, false, feature).putExtra("featureSelected", feature)
                activity.startActivityForResult(activity.checkoutIntent, feature)
            }
        }
        // Composed whenever the view model holds an alert, after the column.
        viewModel.alert.value?.let { HooplaSeekerUpgradeActivityCompose.AlertModal(activity, it) }
    }
}
