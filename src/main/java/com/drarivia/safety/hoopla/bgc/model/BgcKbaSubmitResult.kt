/*
 * Holds optional knowledge questions and a retry count defaulting to -1.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.drarivia.sdk.caremodules.KnowledgeQuestions as Kba

class BgcKbaSubmitResult(
    var kba: Kba? = null,
    var retryCount: Long = -1
)
