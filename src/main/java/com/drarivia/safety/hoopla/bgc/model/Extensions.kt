package com.drarivia.safety.hoopla.bgc.model

import com.google.android.material.imageview.ShapeableImageView

import metrics.Dimens as DimensionUtils

// Rounds all corners of the image, converting the given dp size first
fun ShapeableImageView.roundTo(dp: Float) {
    // The model is rebuilt and reassigned so any other shape settings on the view are kept.
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setAllCornerSizes(DimensionUtils.dpToPx(dp).toFloat())
        .build()
}
