/*
 * Builds a small badge showing an image beside a label, by inflating a layout into itself and
 * binding a CareBadgeData to it. The XML constructor reads the styleable attributes into a
 * CareBadgeData, filling in defaults, and then calls bindData. bindData can be called again later
 * with new data, because it looks up the child views by id each time.
 */
package com.drarivia.patternlib

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.drarivia.android.careview.R.dimen as Dimens
import com.drarivia.android.careview.R.drawable as Drawables
import com.drarivia.android.careview.R.style as HooplaTheme
import com.drarivia.android.careview.R.id as LayoutIds
import com.drarivia.android.careview.R.layout as Layouts
import com.drarivia.android.careview.R.styleable as Styleables

class CareBadge : RelativeLayout {
    var container: ViewGroup? = null

    /**
     * Plain holder of badge settings. A zero id or an empty labelText leaves that part as laid
     * out, except imageId, where zero hides the image.
     */
    class CareBadgeData {
        var labelId = 0
        var labelText = ""
        var labelStyle = 0
        var imageId = 0
        var imageStyle = 0
        var backgroundId = 0

        /**
         * Starts with the same styles the attributes fall back to, so bindData keeps the inflated
         * image unless imageStyle is changed.
         */
        constructor() {
            labelStyle = HooplaTheme.care_badge_label
            imageStyle = HooplaTheme.NavigationItemImage_VerySmall
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, 0, 0) {
        var data = CareBadgeData()
        val array: TypedArray = context.obtainStyledAttributes(attrs, Styleables.CareBadge)
        data.labelId = array.getResourceId(Styleables.CareBadge_badgeLabelId, 0)
        data.labelStyle = array.getResourceId(Styleables.CareBadge_badgeLabelStyle, HooplaTheme.care_badge_label)
        data.imageId = array.getResourceId(Styleables.CareBadge_badgeImageId, 0)
        data.imageStyle = array.getResourceId(Styleables.CareBadge_badgeImageStyle, HooplaTheme.NavigationItemImage_VerySmall)
        data.backgroundId = array.getResourceId(Styleables.CareBadge_badgeBackground, Drawables.care_badge_bg)
        // Recycled before binding, since every value needed has already been copied into data.
        array.recycle()
        bindData(data)
    }

    fun bindData(careBadgeData: CareBadgeData) {
        if (container==null) {
            // Inflates only on the first bind. The badge is passed as root, so the returned view
            // is the badge itself and container and this are one view.
            container = inflate(context, Layouts.care_badge, this) as ViewGroup
        }
        // The layout must hold both ids with these view types, or the casts throw.
        var image: AppCompatImageView = container?.findViewById<View>(LayoutIds.care_badge_image) as AppCompatImageView
        var label: CustomTextView = container?.findViewById<View>(LayoutIds.care_badge_label) as CustomTextView

        if (careBadgeData.backgroundId != 0) {
           container?.setBackgroundResource(careBadgeData.backgroundId)
        }

        // A style can only be applied when a view is built. So a non-default image style removes
        // the inflated image and adds a fresh one on a themed context. The new image keeps the
        // same id, so a later bindData finds it.
        if (careBadgeData.imageStyle != HooplaTheme.NavigationItemImage_VerySmall){
            container?.removeView(image)
            var parent1 = ContextThemeWrapper(context, careBadgeData.imageStyle)
            image = AppCompatImageView(parent1)
            image.id = LayoutIds.care_badge_image
            var widthHeight = resources.getDimensionPixelSize(Dimens.ni_small_image_size)
            val param1 = LayoutParams(widthHeight, widthHeight)
            param1.addRule(RelativeLayout.ALIGN_PARENT_START)
            param1.addRule(RelativeLayout.CENTER_VERTICAL)
            container?.addView(image, param1)
        }

        if (careBadgeData.imageId != 0) {
            image.setImageResource(careBadgeData.imageId)
            image.visibility = View.VISIBLE
        }
        else {
            image.visibility = View.GONE
        }

        if (careBadgeData.labelStyle != 0)
            label.setTextAppearance(careBadgeData.labelStyle)
        if (careBadgeData.labelId != 0)
            label.setText(careBadgeData.labelId)
        // Set after labelId, so a non-empty labelText overrides a string resource given in the
        // same data.
        if (!TextUtils.isEmpty(careBadgeData.labelText)){
            label.setText(careBadgeData.labelText)
        }
    }
}
