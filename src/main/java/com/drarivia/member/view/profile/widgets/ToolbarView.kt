/*
 * Draws the profile screen's top bar and reports user actions through three LiveDataHolder fields.
 * Back taps post true, favorite taps post the toggled state, and action sheet picks post the
 * chosen label. update sets the title from the service type, the favorite icon from the profile
 * and every click listener, and it hides the favorite and more buttons for users who are not
 * enrolled. The owner can change the favorite icon later with enableFavorite and setFavorite.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.google.android.gms.internal.measurement.x4_2
import ii.ActionSheet
import app.ui.resources.ColorIds as ColorResources
import ii.SheetItem
import sh.DrawableIds
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import app.res.StringResources as CommonStrings
import app.res.AdditionalPetType as ErrandsIconResources

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    enum class Mode {
        VIEW, EDIT
    }

    /**
     * The owner observes these three holders; nothing in this view reads back the back or action
     * sheet values.
     */
    internal val mBackActionLiveData = LiveDataHolder<Boolean>()
    internal val mFavoriteActionLiveData = LiveDataHolder<Boolean>()
    internal val mActionSheetLiveData = LiveDataHolder<String>()

    private val mView: View = inflate(context, LayoutIds.toolbar_view, this)

    /**
     * Any type not listed gives an empty title.
     */
    private fun getTitle(serviceType: ServiceType): String {
        return when (serviceType) {
            ServiceType.CHILD_CARE -> "Child caregiver"
            ServiceType.PET_CARE -> "Pet caregiver"
            ServiceType.SPECIAL_NEEDS -> "Special needs caregiver"
            ServiceType.SENIOR_CARE -> "Senior caregiver"
            ServiceType.HOUSEKEEPING -> "Housekeeper"
            ServiceType.TUTORING -> "Tutor"
            ServiceType.ODD_JOBS -> "Errands caregiver"
            else -> ""
        }
    }

    /**
     * Each tap on more builds a new sheet. Its entries come in a fixed order: mark as hired when
     * shown, then report, then cancel.
     */
    private fun showActionSheet(fragment: Fragment, profile: ProviderProfile) {
        val buildUpon = x4_2(15)
        // The hired entry appears unless isHired is exactly true; null counts as not hired.
        if (profile.isHired != true) {
            (buildUpon.c as ArrayList<SheetItem>).add(
                SheetItem(
                    0,
                    ColorResources.brand_navy_900,
                    fragment.getString(StringIds.mark_as_hired)
                )
            )
        }
        (buildUpon.c as ArrayList<SheetItem>).add(
            SheetItem(
                0,
                ColorResources.states_error,
                fragment.getString(StringIds.report)
            )
        )
        (buildUpon.c as ArrayList<SheetItem>).add(
            SheetItem(
                0,
                ColorResources.brand_blue_700,
                fragment.getString(CommonStrings.cancel)
            )
        )
        val actionSheet = ActionSheet(buildUpon)
        // The observer is tied to the fragment's lifecycle, not to the sheet's.
        actionSheet.selection.observe(
            fragment
        ) { value ->
            actionSheet.dismiss()
            // Posts the chosen item's label, or null when nothing was selected; the
            // sheet is dismissed first.
            mActionSheetLiveData.value = value.selected?.label
        }
        actionSheet.show(fragment.parentFragmentManager, "CancelPopover")
    }

    /**
     * Only turns taps on the favorite icon on or off; the image stays as it is.
     */
    internal fun enableFavorite(enable: Boolean) {
        val favorite = mView.findViewById<ImageView>(ViewIds.toolbarFavoriteView)
        favorite.isEnabled = enable
    }

    /**
     * True shows the filled icon and false the hollow one; the two drawables come from different
     * resource classes.
     */
    internal fun setFavorite(favorite: Boolean) {
        val favoriteView = mView.findViewById<ImageView>(ViewIds.toolbarFavoriteView)
        favoriteView?.setImageResource(
            if (favorite) ErrandsIconResources.ic_favourites_filled_new else DrawableIds.ic_favorite_hollow_new
        )
    }

    /**
     * Each call replaces the three click listeners that update sets and resets the title and the
     * favorite icon from the profile.
     */
    fun update(fragment: Fragment, profile: ProviderProfile, mode: Mode) {
        val title = mView.findViewById<TextView>(ViewIds.toolbarTitleView)
        val back = mView.findViewById<ImageView>(ViewIds.toolbarBackView)
        val favorite = mView.findViewById<ImageView>(ViewIds.toolbarFavoriteView)
        val more = mView.findViewById<ImageView>(ViewIds.toolbarMoreView)

        back.setOnClickListener {
            mBackActionLiveData.value = true
        }
        title.text = getTitle(profile.mServiceType)
        setFavorite(favorite = profile.isFavorite)
        favorite.setOnClickListener {
            // The new state is the opposite of the last value posted here, with no value counting
            // as false. For example, the first tap posts true, and the next tap posts false.
            val enable = !(mFavoriteActionLiveData.value ?: false)
            setFavorite(enable)
            mFavoriteActionLiveData.value = enable
        }
        more.setOnClickListener {
            showActionSheet(fragment, profile)
        }

        // Favorite and more appear only for enrolled sessions; back always stays visible.
        favorite.visibility =
            if (UserSession.getInstance().isEnrolled) View.VISIBLE else View.GONE
        more.visibility = if (UserSession.getInstance().isEnrolled) View.VISIBLE else View.GONE

    }
}
