/*
 * Pairs an identifier with a bitmap that may be null and a server status.
 */
package com.drarivia.sdk.models

import android.graphics.Bitmap

import app.attribute.result.ServerStatus

data class GetImageResult(val identifier: Int, val bitmap: Bitmap?, val errorCode: ServerStatus?)
