/*
 * Keeps the photo rejection layout's views as plain fields so callers reach them directly. Every
 * view must be non-null when the binding is built.
 */
package com.drarivia.common.media.photoselect

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CustomTextView

/** The views of activity_photo_rejection, as PhotoRejectionActivity finds them in its inflated layout. */
class ActivityPhotoRejectionBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val back: ImageView,
    @JvmField val ctaContainer: LinearLayout,
    @JvmField val header: CustomTextView,
    @JvmField val imageView: ImageView,
    @JvmField val reasonText: CustomTextView,
    @JvmField val replace: CustomTextView,
    @JvmField val usePhoto: CustomTextView,
) : ViewBinding {
    /**
     * ViewBinding asks for a root view; here it is the RelativeLayout passed first.
     */
    override fun getRoot(): View = rootView
}
