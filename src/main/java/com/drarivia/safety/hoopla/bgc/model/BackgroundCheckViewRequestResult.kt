/*
 * Serializable so it can travel as an Intent extra, which HooplaBgcSuccessActivity reads under
 * bgc_result.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.drarivia.sdk.caremodules.BackgroundCheckOption
import java.io.Serializable

class BackgroundCheckViewRequestResult (
    val backgroundCheckOptionsList: List<BackgroundCheckOption?>,
    val featureValueStatus: Boolean,
    val originalAmount: Long,
    val featureValueLegacyId: String
): Serializable
