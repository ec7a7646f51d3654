/*
 * Shows verification status rows for phone, email, Facebook and Twitter. A map keyed by short
 * names holds each row's view id, label and a mutable flag. `bind` refreshes the flags from the
 * `ProfileViewModel`'s `providerProfile` and then restyles each row. Verified rows get a
 * full-opacity icon and two-colour "Label - verified" text; unverified rows get a half-opacity
 * icon, a gray line image on the right and a gray label.
 */
package com.drarivia.member.view.profile.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.drarivia.member.view.profile.ProviderProfileViewFragment
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import shared.app.pattern.form.binding.AttributeBinder
import com.drarivia.patternlib.PatternLibColors as ColorIds
import app.res.AdditionalPetType as DrawableRes
import shared.app.profile.IdRes
import shared.app.profile.LayoutRes2 as LayoutRes
import shared.app.profile.viewmodel.ProfileViewModel

class VerifiedInfoViewAdapter constructor(private val mFragment: ProviderProfileViewFragment): AttributePlaceHolderViewAdapter(mFragment)  {

    /**
     * This instance state survives between binds, and each `bind` overwrites every flag. `HashMap`
     * iteration order is unspecified, but the rows are styled independently.
     */
    private val map = hashMapOf(
        "phone" to VerifiedItem(IdRes.profile_phone_verified, "Phone"),
        "email" to VerifiedItem(IdRes.profile_email_verified, "Email"),
        "fb" to VerifiedItem(IdRes.profile_fb_verified, "Facebook"),
        "twitter" to VerifiedItem(IdRes.profile_twitter_verified, "Twitter")
    )

    override fun inflate(context: Context?, attrId: String, mode: AttributeBinder.AttributeMode): View {
        return  LayoutInflater.from(context).inflate(LayoutRes.profile_verified_info, null, false)
    }

    override fun bind(attrId: String, mode: AttributeBinder.AttributeMode, view: View) {
        mFragment.activity?.let {
            mViewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
        }

        map["phone"]?.value = mViewModel.providerProfile?.hasPhoneNumber ?: false
        map["email"]?.value = mViewModel.providerProfile?.isHasEmail ?: false
        map["fb"]?.value = mViewModel.providerProfile?.isHasFacebook ?: false
        // Twitter is forced false, so its row always uses the unverified styling.
        map["twitter"]?.value = false

        map.keys.forEach { key ->
            map[key]?.let {
                val item = view.findViewById<NavigationItem>(it.id)
                // The casts assume the item's left view is an `ImageView` and its center view a
                // `CustomTextView`; any other type throws `ClassCastException`.
                val left = item.leftView as ImageView
                val center = item.centerView as CustomTextView
                if (it.value) {
                    val graColor = mFragment.resources.getColor(ColorIds.navigation_item_text_color)
                    val blueColor = mFragment.resources.getColor(ColorIds.pl_blue)
                    // The Twitter icon's alpha is never changed in either branch.
                    if (it.label != "Twitter") {
                        left.drawable.alpha = 255
                    }
                    val str = SpannableString("${it.label} - verified")
                    // Example for "Phone": the text "Phone - verified" has 16 characters. Gray
                    // covers 0 to 7 ("Phone -"), and blue covers 8 to 16 ("verified"), leaving the
                    // space at 7 unstyled.
                    str.setSpan(ForegroundColorSpan(graColor), 0, "${it.label} -".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    str.setSpan(ForegroundColorSpan(blueColor), "${it.label} -".length + 1, "${it.label} - verified".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    center.text = str
                }
                else {
                    val gray = mFragment.resources.getColor(ColorIds.pb_grey_disabled)
                    val right = item.rightView as ImageView
                    if (it.label != "Twitter") {
                        // An alpha of 128 is about half of the full 255, which dims the icon.
                        left.drawable.alpha = 128
                    }
                    right.setImageResource(DrawableRes.ic_line_gray)
                    val str = SpannableString("${it.label}")
                    str.setSpan(ForegroundColorSpan(gray), 0,  it.label.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    center.text = str
                }
            }
        }
    }

    override fun updateBoundData(
        attrId: String,
        mode: AttributeBinder.AttributeMode
    ) {

    }

    override fun bindHandlers(attrId: String, mode: AttributeBinder.AttributeMode, view: View) {

    }

    /**
     * `id` is the `NavigationItem` view id, `label` is both the display text and the Twitter
     * check, and `value` is reset on each bind.
     */
    data class VerifiedItem(val id: Int, val label: String, var value: Boolean = false)
}
