/*
 * Keeps a row of circular avatar views whose child count matches a list of profiles. The init
 * block reads the spacing and avatar size from XML attributes and builds pileHelper with this
 * view; its container is cast back to this layout, and its recycledViews list holds detached
 * faces. setFaces first grows or shrinks the children to the size of the list, reusing detached
 * views before making new ones. It then walks the children in list order to set each one's
 * elevation.
 */
package com.drarivia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.common.AddButtonBinding
import app.res.R
import app.ui.resources.SpacedRowLayout
import app.ui.resources.StyleableIds
import utils.DisplayUtils
import com.drarivia.patternlib.CircularImageView

/**
 * Shows a row of circular avatar views, one for each profile.
 */
class HooplaFacePile2 @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
  SpacedRowLayout(context, attrs) {
  private val pileHelper: AddButtonBinding
  private val faceLayoutParams: ViewGroup.MarginLayoutParams
  fun setFaces(profiles: List<Any>) {
    val displayedCount = (pileHelper.container as HooplaFacePile2).childCount
    
    // To grow, a face is taken from the front of recycledViews when one is there; otherwise a new
    // CircularImageView with a stroke width of 2 and a generated id is made. All faces share
    // faceLayoutParams.
    if (profiles.size > displayedCount) {
      // If we have not added enough faces for profiles, add them.
      val n = profiles.size - (pileHelper.container as HooplaFacePile2).childCount
      (pileHelper.container as HooplaFacePile2).apply {
        repeat(n) {
          val resuable: View = if ((pileHelper.recycledViews as MutableList<View>).isEmpty()) {
            CircularImageView((pileHelper.contentView as HooplaFacePile2).context).apply {
              setOutLineStrokeWidth(2)
              id = View.generateViewId()
            }
          } else {
            (pileHelper.recycledViews as MutableList<View>).removeAt(0)
          }
          addView(resuable, faceLayoutParams)
        }
      }
    } else if (profiles.size < (pileHelper.container as HooplaFacePile2).childCount) {
      val firstToRemove = (pileHelper.container as HooplaFacePile2).childCount - 1
      (pileHelper.container as HooplaFacePile2).apply {
        
        // Removal runs from the last child down to index profiles.size, so the remaining indexes
        // stay valid. For example, with 5 children and 2 profiles, children 4, 3 and 2 move into
        // recycledViews in that order, and the next grow reuses child 4's view first.
        for (viewsIndex in firstToRemove downTo profiles.size) {
          val child = getChildAt(viewsIndex) as? View
          if (child != null) {
            (pileHelper.recycledViews as MutableList<View>).add(child)
            removeView(child)
          }
        }
      }
    }
    profiles.forEachIndexed { index, next ->
      val view = (pileHelper.container as HooplaFacePile2).getChildAt(index) as? View
      view?.let {
        // Elevation equals the index, so each face is drawn above the one before it.
        it.elevation = index * 1.0f
        it as CircularImageView
        // A face can only be bound to a profile, and none is ever available here.
        throw NullPointerException("profile")
      }
    }
    
  }
  
  init {
    // Set up defaults and work with our attributes.
    spacing = 40
    // Spacing starts at 40 and is replaced by peek_size when that attribute is set. The fallback
    // is also 40, so an unset attribute keeps 40 pixels.
    context.theme.obtainStyledAttributes(attrs, StyleableIds.HooplaDeckView,
        0, 0).run {
      spacing = this.getDimensionPixelSize(StyleableIds.HooplaDeckView_peek_size,
          40)
      recycle()
    }
    
    pileHelper = AddButtonBinding(this)
    // The avatar size defaults to 56dp in pixels. One square MarginLayoutParams of that size is
    // made once and reused for every face.
    val defaultAvatarSize = DisplayUtils.dpToPx(56.0f)
    val avatarAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.HooplaFacePile2,
        0, 0)
    val avatarSize = avatarAttributes.getDimensionPixelSize(
        R.styleable.HooplaFacePile2_avatar_size,
        defaultAvatarSize
    )
    faceLayoutParams = ViewGroup.MarginLayoutParams(avatarSize, avatarSize)
    avatarAttributes.recycle()
    
  }
}
