/*
 * Defines a closed set of outcomes for a background check request, each carrying what the next
 * step needs: reports, a check option with its id and status, or a Bundle with a request code.
 */
package com.drarivia.safety.hoopla.bgc.model

import android.os.Bundle

import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.caremodules.ReportsResponse as BackgroundCheckReports

/**
 * Because the class is sealed, a when over its subclasses can be exhaustive without an else
 * branch.
 */
sealed class BgcRequestResult {
    data class ShowReports(
        val reports: BackgroundCheckReports
    ) : BgcRequestResult()

    data class ShowBackgroundCheckCreditCard(
        val backgroundCheckOption: BackgroundCheckOption,
        val reqCode: Int,
        val id: String,
        val status: String
    ) : BgcRequestResult()

    data class ShowIntroductionFlow(
        val bundle: Bundle,
        val reqCode: Int
    ) : BgcRequestResult()

    data class ShowBGCCollectSeekerKBAA(
        val bundle: Bundle,
        val reqCode: Int
    ) : BgcRequestResult()

    data class ShowBGCEndUserAgreement(
        val bundle: Bundle,
        val reqCode: Int
    ) : BgcRequestResult()

    /**
     * Wraps a nested result instead of carrying a Bundle and request code like the other outcomes.
     */
    data class RequestBgcResult(
        val backgroundCheckViewRequestResult: BackgroundCheckViewRequestResult
    ) : BgcRequestResult()
}
