/*
 * CareResult carrying a status code, error and about text, plus a mutable, nullable photo list.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.caremodules.PhotoItem
import com.drarivia.sdk.models.CareResult
import status.ResponseStatus

data class AddPhotoResult(
    override val code: ResponseStatus?,
    override val error: String?,
    override val about: String?,
    var photoList: List<PhotoItem>?
) : CareResult(code, error, about)
