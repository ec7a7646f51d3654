package com.drarivia.enterprisebenefits.features.reimburse.date

import android.content.Context
import android.content.Intent
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.enterprisebenefits.features.reimburse.type.ReimburseTypeActivity

/** Opens the claim's summary on [claim] (under the key the summary reads). */
fun ReimburseReviewActivity.Companion.newIntent(context: Context, claim: ReimburseInputObject?): Intent =
    Intent(context, ReimburseReviewActivity::class.java).putExtra(ReimburseInputObject::class.qualifiedName, claim)

/** Opens the claim's care type choice after a one-day claim's dates. */
fun ReimburseTypeActivity.Companion.newIntent(context: Context, claim: ReimburseInputObject?): Intent =
    Intent(context, ReimburseTypeActivity::class.java).putExtra(ReimburseInputObject::class.qualifiedName, claim)

/** Opens how the claim is paid (the bank account, or a check) after a several-day claim's dates. */
fun ReimburseBankActivity.Companion.newIntent(context: Context, claim: ReimburseInputObject?): Intent =
    Intent(context, ReimburseBankActivity::class.java).putExtra(ReimburseInputObject::class.qualifiedName, claim)
