/*
 * Builds the profile summary tile on the dashboard list. When constructed, the presenter registers
 * itself for the "PROFILE_SUMMARY" module with one view type. The list then asks it for the view
 * type, the layout and a view holder. On bind, the holder can widen the tile, reads the module's
 * ProfileSummaryContent and the current session, and runs five setup steps. Each step shows or
 * hides its own sub-section and wires clicks that send a ModuleClickEvent and an action to the
 * shared InteractionListener. The profile step may also write the session's profile image URL.
 */
package com.drarivia.dashboard.presenter

import interaction.AvailabilityAction
import interaction.BackgroundCheckAction
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.PaymentsAction
import interaction.ProfileViewAction
import interaction.ReviewAction
import interaction.WelcomeActionEvent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ProfileSummaryContent
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.RatingsView
import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.sdk.caremodules.UserSession
import dashboardui.R
import no.ImageLoader
import java.util.Locale

/**
 * mInteractionListener receives every click from every holder this presenter creates.
 */
class ProfileSummaryModulePresenter(val mInteractionListener: InteractionListener) : ModulePresenter {

    /**
     * This is the only view type the presenter returns, and it is the value registered in init.
     */
    val VIEW_TYPE_PROFILE_SUMMARY = 90

    init {
        // Registration runs each time an instance is constructed.
        ModulePresenterRegistry.registerPresenter(this).addModule("PROFILE_SUMMARY")
            .addViewType(VIEW_TYPE_PROFILE_SUMMARY)
    }

    /**
     * The module is ignored, because every profile summary module maps to the same view type.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROFILE_SUMMARY
    }

    /**
     * viewType is ignored, so there is a single layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.dashboard_module_profile_summary
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        // Passing parent with attachToRoot false gives the view layout params generated by the
        // RecyclerView, which the cast in bind relies on.
        return ProfileSummaryViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    inner class ProfileSummaryViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            // When fullWidth is false, the layout params are not touched.
            if (fullWidth) {
                // Stretch the tile across the list with side margins
                val lp: RecyclerView.LayoutParams = mView.layoutParams as RecyclerView.LayoutParams
                lp.width = RecyclerView.LayoutParams.MATCH_PARENT
                lp.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                lp.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = lp
            }
            // The nullable cast lets null content skip every setup step, leaving the views as
            // inflated or as last bound. Non-null content of another type would throw
            // ClassCastException.
            val content = module.content as ProfileSummaryContent?
            val session = CareSdkClient.current()

            content?.run {
                setupRating(content.rating)
                setupProfile(content.profile, session)
                setupBGC(content.backgroundCheck, module.mModuleType)
                setupAvailability(content.availability, module.mModuleType)
                setupPayment(content.payment, module.mModuleType)
            }
        }

        /**
         * The count is shown in brackets, so 12 ratings shows "(12)". The reviews title is
         * replaced only when the count is above zero. Otherwise it keeps whatever text it already
         * had.
         */
        fun setupRating(rating: ProfileSummaryContent.Rating) {
            if (rating.displayModule) {
                mView.findViewById<ConstraintLayout>(R.id.rating).visibility = View.VISIBLE
                mView.findViewById<CustomTextView>(R.id.review_rating_bar_count).text =
                    "(" + rating.numberOfRatings + ")"
                mView.findViewById<RatingsView>(R.id.review_rating_bar).rating = rating.rating
                if (rating.numberOfRatings > 0) {
                    mView.findViewById<CustomTextView>(R.id.reviews_title)
                        .text = mView.context.getString(R.string.reviews_text)
                }
                // One listener is shared by the rating container and the title, so both send
                // "RATINGS" with position -1 and ReviewAction.
                val ratingsClickListener = View.OnClickListener {
                    mInteractionListener.handle(ModuleClickEvent("RATINGS", -1), ReviewAction)
                }
                mView.findViewById<ConstraintLayout>(R.id.rating).setOnClickListener(ratingsClickListener)
                mView.findViewById<View>(R.id.reviews_title).setOnClickListener(ratingsClickListener)
            } else {
                mView.findViewById<ConstraintLayout>(R.id.rating).visibility = View.GONE
            }
        }

        /**
         * Two different event names, "VIEW_PROFILE" from the link and "TITLE" from the image, both
         * carry ProfileViewAction.
         */
        fun setupProfile(profile: ProfileSummaryContent.ProviderProfile, session: UserSession) {
            if (profile.displayModule) {
                mView.findViewById<ConstraintLayout>(R.id.profile_view).visibility = View.VISIBLE
                mView.findViewById<CustomTextView>(R.id.profile_name).text = profile.displayName
                mView.findViewById<CustomTextView>(R.id.view_profile_action)
                    .setOnClickListener {
                        mInteractionListener.handle(ModuleClickEvent("VIEW_PROFILE", -1), ProfileViewAction())
                    }
                val updatedImageURL = profile.imageURL
                // Only fill the session's image URL when it has none yet
                if (updatedImageURL != null) {
                    if (TextUtils.isEmpty(session.profileImageUrl)) {
                        session.profileImageUrl = updatedImageURL
                    }
                }

                val imageView = mView.findViewById<CircularImageView>(R.id.profile_image)
                // The default bitmap is set before the load starts.
                imageView.setDefaultProfileBitmap(session.defaultProfileBitmap)

                ImageLoader.load(imageView.context, session.profileImageUrl, imageView)

                imageView.setOnClickListener {
                    mInteractionListener.handle(ModuleClickEvent("TITLE", -1), ProfileViewAction())
                }
            } else {
                mView.findViewById<ConstraintLayout>(R.id.profile_view).visibility = View.GONE
            }
        }

        /**
         * details is upper-cased with the device locale and shown as the status.
         */
        fun setupBGC(backgroundCheck: ProfileSummaryContent.BackgroundCheck, moduleType: String) {
            if (backgroundCheck.displayModule) {
                mView.findViewById<ConstraintLayout>(R.id.bg_check).visibility = View.VISIBLE

                mView.findViewById<CustomTextView>(R.id.bg_title).text = backgroundCheck.displayText
                mView.findViewById<CustomTextView>(R.id.bg_status).text =
                    backgroundCheck.details.toUpperCase(Locale.getDefault())
                mView.findViewById<ConstraintLayout>(R.id.bg_check)
                    .setOnClickListener {
                        // The status string decides the action: "NO_SSN" sends MISSING_SSN, and
                        // any other value sends BackgroundCheckAction. position is read when the
                        // click happens, not when the listener is set.
                        if (backgroundCheck.status == "NO_SSN") {
                            mInteractionListener.handle( ModuleClickEvent(moduleType, position), WelcomeActionEvent.MISSING_SSN )
                        } else {
                            mInteractionListener.handle(ModuleClickEvent(moduleType, position), BackgroundCheckAction)
                        }
                    }
            } else {
                mView.findViewById<ConstraintLayout>(R.id.bg_check).visibility = View.GONE
            }
        }

        /**
         * A null displayModule leaves the payment tile's visibility unchanged. A paymentReady of
         * false or null both choose the setup text.
         */
        private fun setupPayment(payment: ProfileSummaryContent.Payment, moduleType: String) {
            payment.displayModule?.let { displayModule ->
                if (displayModule) {
                    mView.findViewById<ConstraintLayout>(R.id.payment_tile).visibility = View.VISIBLE
                    mView.findViewById<CustomTextView>(R.id.payment_cta)
                        .setText(if (payment.paymentReady == true) R.string.tile_payment_request else R.string.tile_payment_setup)
                    mView.findViewById<CustomTextView>(R.id.payment_cta).setOnClickListener {
                        mInteractionListener.handle(ModuleClickEvent(moduleType, position), PaymentsAction)
                    }
                } else {
                    mView.findViewById<ConstraintLayout>(R.id.payment_tile).visibility = View.GONE
                }
            }
        }

        /**
         * A null displayModule leaves this section unchanged. The section is first made visible
         * and then hidden again when the flag is false. The edit link's listener is attached only
         * when the flag is true.
         */
        private fun setupAvailability(availability: ProfileSummaryContent.Availability, moduleType: String) {
            availability.displayModule?.let {displayModule ->
                mView.findViewById<ConstraintLayout>(R.id.provider_availability).visibility = View.VISIBLE
                if (displayModule) {
                    mView.findViewById<CustomTextView>(R.id.availability_edit_link).setOnClickListener {
                        mInteractionListener.handle(
                            ModuleClickEvent(moduleType, position),
                            AvailabilityAction
                        )
                    }
                } else {
                    mView.findViewById<ConstraintLayout>(R.id.provider_availability).visibility = View.GONE
                }
            }
        }
    }

}
