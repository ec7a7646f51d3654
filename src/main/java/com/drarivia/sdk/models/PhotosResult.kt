/*
 * Carries an optional list of profile photos, and passes its status, error and about values up to
 * CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus
import app.member.ProfilePhoto

data class PhotosResult (
  val newPhotoList: List<ProfilePhoto>?,
  val code: ServerStatus?,
  val error: String?,
  val about: String?
) : CareResult(code, error, about)
