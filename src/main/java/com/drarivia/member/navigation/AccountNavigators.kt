package com.drarivia.member.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drarivia.sdk.careui.views.WebViewActivity
import com.drarivia.search.model.RequestMode
import com.drarivia.search.view.activity.ProviderListHooplaActivity

/**
 * What the member's own account tab (CareProfileFragment and its forms) opens: the family's favourite caregivers,
 * the member's bookings, the Safety Center and the payment center (AppComponent.dependencies(), the application's
 * services()).
 */
class AccountNavigators {
    @JvmField val favoritesNavigator = FavoritesNavigator()
    @JvmField val bookingsNavigator = BookingsNavigator()
    @JvmField val bookingRouter = bookingsNavigator
    @JvmField val safetyCenter = SafetyCenter()
    @JvmField val paymentProvider = app.AppComponent.instance?.get()?.paymentSdkProvider
        ?: com.drarivia.sdk.caremodules.PaymentSdkModule()

    /** The family's favourite caregivers: the caregiver list in its favourites mode, answering to requestCode. */
    class FavoritesNavigator {
        fun showFavorites(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), ProviderListHooplaActivity::class.java)
                    .putExtra("source", RequestMode.FAVORITES.str), requestCode
            )
        }
    }

    /** The member's bookings, the member site's page in the app's web screen (the app has no bookings list of its own). */
    class BookingsNavigator {
        fun showBookings(activity: Activity) {
            WebViewActivity.start(activity, BOOKINGS_URL, "Bookings", false)
        }

        fun show(activity: Activity) = showBookings(activity)
    }

    /** The Safety Center's page in the app's web screen. */
    class SafetyCenter {
        fun open(activity: Activity?, url: String, fullScreen: Boolean) {
            activity?.let { WebViewActivity.start(it, url, "Safety Center", fullScreen) }
        }
    }

    /** The member site's legal pages, as the account tab's links open them. */
    class Help {
        @JvmField val webLinks = WebLinks()
    }

    class WebLinks {
        @JvmField val privacyPolicyUrl = je.ButtonClickListener.PRIVACY_POLICY_URL
        @JvmField val termsOfUseUrl = je.ButtonClickListener.TERMS_OF_USE_URL
    }

    companion object {
        const val BOOKINGS_URL = "https://www.provider.example/visitor/bookings.do"

        @JvmStatic
        val instance by lazy { AccountNavigators() }
    }
}
