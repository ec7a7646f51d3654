package com.drarivia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.core.sdk.R
import app.core.data.profile.ProfileInfo
import utils.DisplayUtils as LayoutDefaults
import no.ImageLoader as FormatUtils
import com.drarivia.patternlib.CircularImageView

@Suppress("KDocUnresolvedReference")
class HooplaFacePile(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {
  private var context: Context = context

  // Height of a single face image, within this container.
   var faceHeight = DEFAULT_FACE_HEIGHT
    set(value) {
      field = value
      invalidate()
      requestLayout()
    }

  // Spacing added to each face when computing how many faces fit; negative values let faces overlap.
  //
  // The maximum number of faces to show is computed from this.
   var facePadding = DEFAULT_FACE_PADDING
    set(value) {
      field = value
      invalidate()
      requestLayout()
    }

  // Maximum number of faces to show in the pile.
  var maxFaces = 0

  companion object {
    private val edgeOffset = LayoutDefaults.dpToPx(2f)
    private val DEFAULT_FACE_HEIGHT = LayoutDefaults.dpToPx(49f)
    /**
     * Defaults to minus half a face height, so with the default height each face overlaps its
     * neighbour by half its width.
     */
    private val DEFAULT_FACE_PADDING = -DEFAULT_FACE_HEIGHT / 2
  }

  init {
    context.obtainStyledAttributes(
        attrs,
      R.styleable.ViewsFacePile,
        0,
        0
    ).run {
      faceHeight = getDimensionPixelSize(
        R.styleable.ViewsFacePile_viewsFacepile_faceHeight,
        DEFAULT_FACE_HEIGHT
      )
      facePadding = getDimensionPixelSize(
        R.styleable.ViewsFacePile_viewsFacepile_facePadding,
        DEFAULT_FACE_PADDING
      )
      recycle()
      invalidate()
      requestLayout()
    }
  }

  /**
   * Set the content for the face pile.
   *
   * This clears any previous/current content in the face pile.
   */
  fun setFaces(profileInfos: List<ProfileInfo?>) {
     removeAllViews()
    // 0. Setup an image view
    profileInfos.forEach { profileInfo ->
      val face = CircularImageView(this.context)
      face.setOutLineStrokeWidth(2)
      face.tag = "face"
      val imageViewLayoutParams = LayoutParams(
        faceHeight,
        faceHeight
      )
      face.layoutParams = imageViewLayoutParams
      face.adjustViewBounds = true
      face.id = View.generateViewId()
      this.addView(face)
      face.setDefaultProfileBitmap(profileInfo?.defaultProfileBitmap)
      FormatUtils.loadProfileImage(
        this.context,
        profileInfo?.imageUrl,
        face
      )
    }
    // 2. Start from the current constraints of this layout
    var marginStart: Int = childCount * faceHeight / 2 - edgeOffset
    val set = ConstraintSet()
    set.clone(this)
    // Iterates profileInfos.indices and reads children by the same index, which relies on
    // removeAllViews having left only the faces added above.
    for (index: Int in profileInfos.indices) {
      // 5. Add constraints, repeat for all the views
      set.connect(
        getChildAt(index).id,
        ConstraintSet.TOP,
        id,
        ConstraintSet.TOP,
        0
      )
      set.connect(
        getChildAt(index).id,
        ConstraintSet.END,
        id,
        ConstraintSet.END,
        marginStart
      )
      set.applyTo(this)
      setConstraintSet(null)
      // Each later face sits half a face height further right, so consecutive faces overlap by
      // half.
      marginStart -= faceHeight / 2
    }
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    var count =  childCount
    super.onMeasure(
      widthMeasureSpec,
      heightMeasureSpec
    )
    if (childCount > 0) {
      val firstChild = getChildAt(0)
      val lastChild = getChildAt(childCount - 1)
      // Figure out how many faces we can actually fit, based on the measured width
      var w = measuredWidth
      // Faces that fit at one face height plus padding each; with the default negative padding
      // this divides by half a face height.
      val fitFaces = w / (faceHeight + facePadding)
      val maxCount =
          maxFaces
      // maxFaces of zero or less means no cap, so the fitted count is used as is.
      count = if (maxCount > 0 && fitFaces >= maxCount) {
        // We can fit at least the max faces to show
         maxCount
      } else {
         fitFaces
      }

      // If childCount > count, then remove extra views.
      val extraViewCount: Int = childCount - count
      if (extraViewCount > 0) {
        // Starts at the first surplus view, so the removed range runs through the last child.
        val extraFrom: Int = childCount - extraViewCount
        if (extraFrom >= 0) {
          removeViewsInLayout(
            extraFrom,
            extraViewCount
          )
        }

        // Shrink the width to the faces that are kept
        w = count * (faceHeight + facePadding)
      }
      // Measure the first face to get the height
      measureChild(
        firstChild,
        widthMeasureSpec,
        heightMeasureSpec
      )
      // Height follows the first face only, so all faces are assumed to share its height.
      var h = firstChild.measuredHeight

      setMeasuredDimension(
        w,
        h
      )
    }
  }
}
