/*
 * Builds the signed-in user's profile screen from UserSession and mViewModel: a header with name,
 * avatar and app version, navigation rows, and a list section whose content depends on role.
 * Seekers get up to three favorite-provider cards in a weighted strip. Providers get up to three
 * booking cards, with icon, date text, colours and call to action chosen from the booking's type,
 * status, state and pet service, plus a live map fragment while the provider is on the way and the
 * start time is still ahead. onCreateView binds the layout with its root hidden and initViews
 * fills it and then reveals it, so binding must exist before initViews or the avatar methods run.
 * The avatar either opens the camera roll or the user's profile, and a successful photo upload is
 * written back to the session.
 */
package com.drarivia.member.view.profile

import analytics.ScreenTracker as TrackingUtil
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.careui.common.BookingMapFragment
import app.base.BaseActivity
import com.drarivia.sdk.careui.dialogs.BookingMapCallback
import com.drarivia.sdk.careui.views.ViewsBookingMiniCard
import dq.BookingState
import com.drarivia.graphql.type.BookingStatus
import app.booking.model.BookingType
import app.booking.model.PetServiceType
import app.ui.resources.Drawables as HooplaDrawableIds
import mr.ScreenTracer
import no.ImageLoader
import q60.BundleUtils
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import th.CareProfileFavoriteItemBinding
import th.ProfileFragmentBinding
import app.res.ColorIds as BookingColors
import app.res.DismissAnimationListener as BookingLayouts
import app.res.ViewIds as BookingViewIds
import app.res.AdditionalPetType as ErrandsIconResources
import u90.DateFormatter
import states.PhotoUploadSucceeded as PhotoUploadResult
import app.AppComponent
import app.resources.ColorIds as CardColors
import app.resources.ViewIds as MiniCardViewIds
import app.resources.DrawableIds as PawIconResources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Overrides view setup, avatar handling and photo-result handling; mViewModel, mShowJobMatches,
 * mLocalBitmap and the click handlers such as onPaymentsClicked are used here without being
 * declared in this class.
 */
class RainyDayCareProfileFragment : CareProfileFragment() {
    /**
     * Assigned in onCreateView and read by every other method, so touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileFragmentBinding

    /**
     * Starts a trace under CLASS_NAME; initViews stops it once the screen is filled, and onDestroy
     * stops the same name again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracer.instance.start(CLASS_NAME)
    }

    /**
     * Returns false without touching anything when view is null, otherwise fills every section and
     * returns true. The role is re-read from UserSession at each check and inside each click
     * listener, so a listener follows the session as it is at click time, not as it was when the
     * listener was set.
     */
    override fun initViews(view: View?): Boolean {
        view ?: return false

        //Tracking
        TrackingUtil.trackScreen(CLASS_NAME)

        val profileName = binding.name
        val profileAvatar = binding.avatar
        val favoriteTitle = binding.myFavorites
        val favoriteList = binding.favoritesList
        val bookingList = binding.bookingsList
        val favorites_viewall = binding.favoritesListViewAll

        val incentives_item = binding.item1
        var safetyCenter_item = binding.lblSafetyCenter
        val paymentCenter_item = binding.paymentCenter
        val bookings_item = binding.bookingsNavItem
        val support_item = binding.item3
        val app_version = binding.buildNo

        // Read from the session, so a photo URL saved by handlePhotoResultSuccess is picked up the
        // next time views are filled.
        val profileImageUrl: String = UserSession.current().getImgUrl()
        var versionName = AppComponent.versionName()
        var versionCode = AppComponent.versionCode()
        // Name and code joined by a dot, e.g. name "5.2" and code 310 give "5.2.310", shown after
        // the care_app string and the word Version.
        val buildNo = "$versionName.$versionCode"
        var isSeeker = UserSession.current().isSeeker()
        var androidVersion = Build.VERSION.RELEASE
        var seekerId = UserSession.current().userId()

        app_version.setText("${getString(StringIds.care_app)} Version $buildNo")
        profileName.setText(
            UserSession.current().firstName + " " + UserSession.current().lastName
        )
        // The avatar receives the same full name as the header text, first and last name joined by
        // one space.
        profileAvatar.setName(
            UserSession.current().firstName + " " + UserSession.current().lastName
        )
        // Decides, from the session URL and any local bitmap, whether the avatar shows a
        // placeholder that opens the camera roll or an image that opens the profile.
        setCircularProfileImageUrl(profileImageUrl)

        // Tapping the header row opens the seeker profile for the current user id, or the provider
        // profile for providers.
        view.findViewById<View>(ViewIds.row_1).setOnClickListener {
            if (UserSession.current().isSeeker()) {
                SeekerProfileActivity.show(activity, UserSession.current().userId())
            } else {
                startProviderProfile()
            }
        }
        // Seekers open their favorites, providers their bookings
        val navClickListener = View.OnClickListener {
            // One listener serves the favorites strip, the bookings strip and view-all, so all
            // three lead to the same place for a given role; the favorites navigator receives this
            // fragment and 1000, the bookings navigator receives the activity.
            if (UserSession.current().isSeeker()) {
                (requireActivity().application as AppComponent).dependencies().favoritesNavigator.showFavorites(this, 1000)
            } else {
                (requireActivity().application as AppComponent).dependencies().bookingsNavigator.showBookings(requireActivity())
            }
        }
        favoriteList.setOnClickListener(navClickListener)
        bookingList.setOnClickListener(navClickListener)
        favorites_viewall.setOnClickListener(navClickListener)

        // The row's left view is cast to TextView; seekers get the payment-center string and
        // providers the payments string.
        val paymentCenter = paymentCenter_item.getLeftView() as TextView
        paymentCenter.setText(if (UserSession.current().isSeeker()) StringIds.ni_payment_center else StringIds.ni_payments)

        paymentCenter_item.setOnClickListener { onPaymentsClicked() }
        incentives_item.setOnClickListener { onAccountClicked() }
        safetyCenter_item.setOnClickListener { onSafetyCenterClicked() }
        support_item.setOnClickListener { onHelpClicked() }

        // At most three entries are shown in either list; bookings use sizeLimit, favorites use
        // the literal 3.
        val sizeLimit = 3
        if (UserSession.current().isSeeker()) {
            val favoritesList = mViewModel.favoritesList
            // With no favorites, the title, strip and view-all are hidden and no cards are
            // inflated.
            if (favoritesList.size > 0) {
                var size = favoritesList.size
                var childCount = 0
                // size is the number of cards to add, capped at 3: five favorites give 3, two give
                // 2.
                if (favoritesList.size > 3) {
                    size = 3
                }
                // Cleared first so that running initViews again rebuilds the strip instead of
                // appending to it.
                favoriteList.removeAllViews()
                // The weight sum equals the card count and each card gets weight 1 with zero
                // width, so the cards split the strip evenly, e.g. three cards at a third of the
                // width each.
                favoriteList.setWeightSum(size.toFloat())
                for (provider in favoritesList) {
                    // Inflated against favoriteList without attaching; addView below attaches it
                    // with the weighted params.
                    val itemBinding = CareProfileFavoriteItemBinding.inflate(
                        LayoutInflater.from(activity), favoriteList, false
                    )
                    val location = itemBinding.favoriteCityState
                    val lastName = itemBinding.favoriteName
                    val circularProfileImageView = itemBinding.favoriteProfileImage
                    LayoutInflater.from(activity)
                        .inflate(LayoutIds.care_profile_favorite_item, favoriteList, false)
                    circularProfileImageView.setImageUrl(provider.mProfileImageUrl)
                    circularProfileImageView.setName(provider.mName)
                    // The name is split on single spaces and empty parts are dropped. The
                    // label is the first word in upper case followed by the first letter of the
                    // second word. For example, "Ann Lee" becomes "ANN L.". A single word is
                    // shown on its own in upper case.
                    val nameCharArray = provider.mName.split(" ".toRegex()).filter { it.isNotEmpty() }.toTypedArray()
                    // An empty name, or one made only of spaces, leaves no parts and gives an
                    // empty label through getOrElse.
                    lastName.setText(if (nameCharArray.size > 1) "${nameCharArray[0].toUpperCase()} ${nameCharArray[1].toUpperCase().get(0)}." else nameCharArray.getOrElse(0) { "" }.toUpperCase())
                    // City, a comma and a space, then state, e.g. "Springfield, IL".
                    location.setText("${provider.mCity}, ${provider.mState}")
                    // Zero width with weight 1.0; -2 is WRAP_CONTENT for the height.
                    val layoutParams = LinearLayout.LayoutParams(0, -2, 1.0f)
                    favoriteList.addView(itemBinding.root, layoutParams)

                    // childCount is the index of the card just added, so the loop ends right after
                    // card number size: for size 3 it breaks when childCount is 2, after the third
                    // card.
                    if (childCount >= size - 1) {
                        break
                    }
                    childCount++
                }
                // Seekers see the favorites strip and never the bookings strip.
                favoriteTitle.setVisibility(View.VISIBLE)
                favoriteList.setVisibility(View.VISIBLE)
                bookingList.setVisibility(View.GONE)
                favorites_viewall.setVisibility(if (size <= 3) View.VISIBLE else View.GONE)
            } else {
                favoriteTitle.setVisibility(View.GONE)
                favoriteList.setVisibility(View.GONE)
                favorites_viewall.setVisibility(View.GONE)
            }
        } else {
            val bookingsList = mViewModel.bookingsList
            // Providers see booking cards only when there is at least one booking and
            // mShowJobMatches is false; otherwise the whole section is hidden.
            if (bookingsList.size > 0 && !mShowJobMatches) {

                // Number of rows to build, capped at sizeLimit: seven bookings give 3, two give 2.
                val bookingLength =
                    if(bookingsList.size > 3)
                        sizeLimit
                    else
                        bookingsList.size
                // Rows go into the child layout inside bookingList, not into bookingList itself,
                // and it is cleared so a rerun rebuilds the rows.
                val bookingsContainer = bookingList.findViewById<View>(ViewIds.bookings_list_child) as LinearLayout
                bookingsContainer.removeAllViews()
                // Every BookingMapFragment in the child fragment manager is removed in one
                // transaction before rebuilding, so map fragments from an earlier pass, whose
                // containers were just removed, are not kept beside new ones reusing the tags "0"
                // to "2". commitAllowingStateLoss lets this commit even after state is saved, at
                // the cost that the change may not be restored.
                val staleMaps = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.filterIsInstance<BookingMapFragment>().forEach { staleMaps.remove(it) }
                staleMaps.commitAllowingStateLoss()
                // A tap on the container itself goes to the same destination as the strips.
                bookingsContainer.setOnClickListener(navClickListener)
                var childCount = 0
                for (booking in bookingsList) {

                    val bookingView = LayoutInflater.from(activity).inflate(
                        BookingLayouts.bookings_list_row,
                        bookingsContainer,
                        false
                    )

                    val bookingCard = bookingView.findViewById<View>(
                        BookingViewIds.booking_mini_card) as ViewsBookingMiniCard

                    // One colour resource is used for both the first and the second label.
                    val labelColor = CardColors.booking_card_subtitle

                    // Default icon; it stays for a past or requested job with no pet service, and
                    // for a job whose service type is none of the four checked below, in any
                    // phase.
                    var typeIcon = ErrandsIconResources.ic_inperson_interview_grey
                    // Stays null unless the booking has a provider, in which case it takes the
                    // provider's name as given.
                    var initials: String? = null
                    val walk = booking.petService
                    // One-time and recurring walks both count as a walk, so both use the walking
                    // icon.
                    val isWalk = walk != null && (walk.serviceType.equals(PetServiceType.WALKING_ONE_TIME) || walk.serviceType.equals(PetServiceType.WALKING_RECURRING))
                    // Each type follows one precedence: past (grey) wins over any status, then
                    // REQUESTED (charcoal), then the active statuses or state IN_PROGRESS (green),
                    // then CANCELLED or DECLINED (red), else grey. A future VIDEO booking with
                    // status CONFIRMED gets the green video icon, a past CANCELLED one gets grey,
                    // and a REQUESTED booking in state IN_PROGRESS stays charcoal because
                    // REQUESTED is tested first.
                    when (booking.type) {
                        BookingType.PHONE -> if (BundleUtils.isPastBooking(booking)) {
                            typeIcon = ErrandsIconResources.phone_interview_grey
                        } else if (booking.status == BookingStatus.REQUESTED) {
                            typeIcon = ErrandsIconResources.phone_interview_charcoal
                        } else if (booking.status == BookingStatus.CONFIRMED ||
                            booking.status == BookingStatus.FULFILLED ||
                            booking.status == BookingStatus.PAYMENT_REQUESTED ||
                            booking.status == BookingStatus.PAYMENT_SUBMITTED ||
                            booking.status == BookingStatus.REVIEW_REQUESTED ||
                            booking.status == BookingStatus.REVIEW_SENT ||
                            booking.state == BookingState.IN_PROGRESS
                        ) {
                            typeIcon = ErrandsIconResources.phone_interview_green
                        } else if (booking.status == BookingStatus.CANCELLED || booking.status == BookingStatus.DECLINED) {
                            typeIcon = ErrandsIconResources.phone_interview_red
                        } else {
                            typeIcon = ErrandsIconResources.phone_interview_grey
                        }
                        BookingType.VIDEO -> if (BundleUtils.isPastBooking(booking)) {
                            typeIcon = ErrandsIconResources.ic_video_interview_grey
                        } else if (booking.status == BookingStatus.REQUESTED) {
                            typeIcon = ErrandsIconResources.ic_video_interview_charcoal
                        } else if (booking.status == BookingStatus.CONFIRMED ||
                            booking.status == BookingStatus.FULFILLED ||
                            booking.status == BookingStatus.PAYMENT_REQUESTED ||
                            booking.status == BookingStatus.PAYMENT_SUBMITTED ||
                            booking.status == BookingStatus.REVIEW_REQUESTED ||
                            booking.status == BookingStatus.REVIEW_SENT ||
                            booking.state == BookingState.IN_PROGRESS
                        ) {
                            typeIcon = ErrandsIconResources.ic_video_interview_green
                        } else if (booking.status == BookingStatus.CANCELLED || booking.status == BookingStatus.DECLINED) {
                            typeIcon = ErrandsIconResources.ic_video_interview_red
                        } else {
                            typeIcon = ErrandsIconResources.ic_video_interview_grey
                        }
                        // Jobs keep the same precedence but pick the icon by pet service type;
                        // with no pet service, the active, cancelled and fallback phases use the
                        // in-person icon in that phase's colour.
                        BookingType.JOB -> if (BundleUtils.isPastBooking(booking)) {
                            if (walk != null) {
                                if (isWalk) {
                                    typeIcon = ErrandsIconResources.ic_petcare_walking_grey
                                } else if (walk.serviceType == PetServiceType.GROOMING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_grooming_grey
                                } else if (walk.serviceType == PetServiceType.SITTING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_sitting_grey
                                } else if (walk.serviceType == PetServiceType.BOARDING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_boarding_grey
                                }
                            }
                        } else if (booking.status == BookingStatus.REQUESTED) {
                            if (walk != null) {
                                if (isWalk) {
                                    typeIcon = ErrandsIconResources.ic_petcare_walking_charcoal
                                } else if (walk.serviceType == PetServiceType.GROOMING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_grooming_charcoal
                                } else if (walk.serviceType == PetServiceType.SITTING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_sitting_charcoal
                                } else if (walk.serviceType == PetServiceType.BOARDING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_boarding_charcoal
                                }
                            }
                        } else if (booking.status == BookingStatus.CONFIRMED ||
                            booking.status == BookingStatus.FULFILLED ||
                            booking.status == BookingStatus.PAYMENT_REQUESTED ||
                            booking.status == BookingStatus.PAYMENT_SUBMITTED ||
                            booking.status == BookingStatus.REVIEW_REQUESTED ||
                            booking.status == BookingStatus.REVIEW_SENT ||
                            booking.state == BookingState.IN_PROGRESS
                        ) {
                            if (walk != null) {
                                if (isWalk) {
                                    typeIcon = ErrandsIconResources.ic_petcare_walking_green
                                } else if (walk.serviceType == PetServiceType.GROOMING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_grooming_green
                                } else if (walk.serviceType == PetServiceType.SITTING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_sitting_green
                                } else if (walk.serviceType == PetServiceType.BOARDING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_boarding_green
                                }
                            } else {
                                typeIcon = ErrandsIconResources.ic_inperson_interview_green
                            }
                        } else if (booking.status == BookingStatus.CANCELLED || booking.status == BookingStatus.DECLINED) {
                            if (walk != null) {
                                if (isWalk) {
                                    typeIcon = ErrandsIconResources.ic_petcare_walking_red
                                } else if (walk.serviceType == PetServiceType.GROOMING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_grooming_red
                                } else if (walk.serviceType == PetServiceType.SITTING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_sitting_red
                                } else if (walk.serviceType == PetServiceType.BOARDING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_boarding_red
                                }
                            } else {
                                typeIcon = ErrandsIconResources.ic_inperson_interview_red
                            }
                        } else {
                            if (walk != null) {
                                if (isWalk) {
                                    typeIcon = ErrandsIconResources.ic_petcare_walking_grey
                                } else if (walk.serviceType == PetServiceType.GROOMING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_grooming_grey
                                } else if (walk.serviceType == PetServiceType.SITTING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_sitting_grey
                                } else if (walk.serviceType == PetServiceType.BOARDING) {
                                    typeIcon = ErrandsIconResources.ic_petcare_boarding_grey
                                }
                            } else {
                                typeIcon = ErrandsIconResources.ic_inperson_interview_grey
                            }
                        }
                        else -> if (BundleUtils.isPastBooking(booking)) {
                            typeIcon = ErrandsIconResources.ic_inperson_interview_grey
                        } else if (booking.status == BookingStatus.REQUESTED) {
                            typeIcon = ErrandsIconResources.ic_inperson_interview_charcoal
                        } else if (booking.status == BookingStatus.CONFIRMED ||
                            booking.status == BookingStatus.FULFILLED ||
                            booking.status == BookingStatus.PAYMENT_REQUESTED ||
                            booking.status == BookingStatus.PAYMENT_SUBMITTED ||
                            booking.status == BookingStatus.REVIEW_REQUESTED ||
                            booking.status == BookingStatus.REVIEW_SENT ||
                            booking.state == BookingState.IN_PROGRESS
                        ) {
                            typeIcon = ErrandsIconResources.ic_inperson_interview_green
                        } else if (booking.status == BookingStatus.CANCELLED || booking.status == BookingStatus.DECLINED) {
                            typeIcon = ErrandsIconResources.ic_inperson_interview_red
                        } else {
                            typeIcon = ErrandsIconResources.ic_inperson_interview_grey
                        }
                    }
                    bookingCard.setLabelColor(getResources().getColor(labelColor))
                    bookingCard.setSecondLabelColor(getResources().getColor(labelColor))
                    // Holds booking.time, the same string parsed into hours and minutes further
                    // down, and is what every " at " suffix formats.
                    val endTime = booking.time

                    val today = "Today"
                    // With no pet service: "Today" or weekday and month plus ImageLoader.ordinal
                    // of the day number, then " at " and the time. IN_PERSON with a pet service
                    // uses "EEE, MMM dd" or "Today" plus the time, and JOB depends on the service
                    // type; any other type with a pet service gets an empty label. Day and month
                    // names follow the default locale, and "Today" is decided by
                    // BundleUtils.isToday.
                    val bookingTimeText: String = if (walk == null) {
                        (if (BundleUtils.isToday(booking))
                            today
                        else
                            SimpleDateFormat("EEE MMM", Locale.getDefault()).format(booking.startDate) + " " + ImageLoader.ordinal(
                                Integer.parseInt(
                                    SimpleDateFormat(
                                        "dd",
                                        Locale.getDefault()
                                    ).format(booking.startDate)
                                )
                            )) + " at " + DateFormatter.formatTime(endTime)
                    } else if (booking.type === BookingType.IN_PERSON) {
                        (if (BundleUtils.isToday(booking)) today else SimpleDateFormat(
                            "EEE, MMM dd",
                            Locale.getDefault()
                        ).format(booking.startDate)) + " at " + DateFormatter.formatTime(endTime)
                    } else if (booking.type === BookingType.JOB) {
                        // walk is non-null here, since the null case was taken by the first
                        // branch.
                        when (walk.serviceType) {
                            // Boarding and sitting show a range with no time: the start (or
                            // "Today") then " - " then the end, both as weekday and month plus
                            // ImageLoader.ordinal of the day; only the start can become "Today".
                            PetServiceType.BOARDING, PetServiceType.SITTING -> {
                                (if (BundleUtils.isToday(booking)) today else DateFormatter.formatDate(
                                    booking.startDate,
                                    "EEE MMM"
                                ) + " " + ImageLoader.ordinal(
                                    Integer.parseInt(
                                        SimpleDateFormat(
                                            "dd",
                                            Locale.getDefault()
                                        ).format(booking.startDate)
                                    )
                                )) +
                                        " - " + DateFormatter.formatDate(
                                    booking.endDate,
                                    "EEE MMM"
                                ) + " " + ImageLoader.ordinal(
                                    Integer.parseInt(
                                        SimpleDateFormat(
                                            "dd",
                                            Locale.getDefault()
                                        ).format(booking.endDate)
                                    )
                                )
                            }
                            // Days are listed in fixed Monday-to-Sunday order whatever order
                            // recurringDays holds, each found by substring in all-caps or title
                            // case and joined by single spaces. recurringDays "FRI,MON" gives "Mon
                            // Fri at " plus the time; if no day matches, the label begins with "
                            // at ".
                            PetServiceType.WALKING_RECURRING -> {
                                var startDates: String = ""
                                val details = booking.recurringDays

                                if (details.contains("MON") || details.contains("Mon")) {
                                    startDates += "Mon"
                                }
                                if (details.contains("TUE") || details.contains("Tue")) {
                                    if (startDates.isEmpty()) {
                                        startDates += "Tue"
                                    } else startDates += " Tue"
                                }
                                if (details.contains("WED") || details.contains("Wed")) {
                                    if (startDates.isEmpty()) {
                                        startDates += "Wed"
                                    } else startDates += " Wed"
                                }
                                if (details.contains("THU") || details.contains("Thu")) {
                                    if (startDates.isEmpty()) {
                                        startDates += "Thu"
                                    } else startDates += " Thu"
                                }
                                if (details.contains("FRI") || details.contains("Fri")) {
                                    if (startDates.isEmpty()) {
                                        startDates += "Fri"
                                    } else startDates += " Fri"
                                }
                                if (details.contains("SAT") || details.contains("Sat")) {
                                    if (startDates.isEmpty()) {
                                        startDates += "Sat"
                                    } else startDates += " Sat"
                                }
                                if (details.contains("SUN") || details.contains("Sun")) {
                                    if (startDates.isEmpty()) {
                                        startDates += "Sun"
                                    } else startDates += " Sun"
                                }

                                startDates + " at " + DateFormatter.formatTime(endTime)
                            }
                            else -> {
                                (if (BundleUtils.isToday(booking)) today else SimpleDateFormat(
                                    "EEE, MMM dd",
                                    Locale.getDefault()
                                ).format(booking.startDate)) + " at " + DateFormatter.formatTime(endTime)
                            }
                        }
                    } else {
                        ""
                    }
                    bookingCard.setLabel(bookingTimeText)

                    // Sizes are fixed per label: 21 for the first, 18 for the second and 16 for
                    // the third.
                    bookingCard.setLabelSize(21f)

                    //walker img
                    var walkerImageUrl: String? = "drawable://" + HooplaDrawableIds.default_profile
                    if (booking.provider != null) {
                        walkerImageUrl = booking.provider.imageUrl
                        initials = booking.provider.name
                    }

                    // Instant bookings are shown as confirmed jobs
                    if (booking.instantBooking) {
                        // These writes change the booking object held in mViewModel.bookingsList,
                        // so any later read of that list sees JOB and CONFIRMED. They run after
                        // the icon and date label are chosen, so those reflect the original type
                        // and status, while the subtitle, third-label colour and CTA label below
                        // read the new values.
                        booking.type = BookingType.JOB
                        booking.status = BookingStatus.CONFIRMED
                        walkerImageUrl = null
                    }

                    bookingCard.setImage(typeIcon)
                    bookingCard.setSecondLabel(BundleUtils.getBookingSubtitle(booking))
                    bookingCard.setSecondLabelSize(18f)
                    bookingCard.setProfileImage(walkerImageUrl, initials)
                    bookingCard.setThirdLabel(booking.statusLabel)
                    var thirdLabelColor: Int
                    // Past comes first (light gray, even when cancelled), then state IN_PROGRESS
                    // (green), then status: REQUESTED dark gray, the active statuses green,
                    // CANCELLED or DECLINED red, anything else light gray.
                    thirdLabelColor =
                        if (BundleUtils.isPastBooking(booking))
                            BookingColors.booking_light_gray
                        else if (booking.state === BookingState.IN_PROGRESS)
                            BookingColors.booking_green
                        else when (booking.status) {
                            BookingStatus.REQUESTED -> BookingColors.booking_dark_gray
                            BookingStatus.CONFIRMED, BookingStatus.FULFILLED, BookingStatus.PAYMENT_REQUESTED,
                            BookingStatus.PAYMENT_SUBMITTED, BookingStatus.REVIEW_REQUESTED, BookingStatus.REVIEW_SENT -> BookingColors.booking_green
                            BookingStatus.CANCELLED, BookingStatus.DECLINED -> BookingColors.booking_red
                            else -> BookingColors.booking_light_gray
                        }
                    bookingCard.setThirdLabelColor(getResources().getColor(thirdLabelColor))
                    bookingCard.setThirdLabelSize(16f)
                    // Only the exact text "END WALK" leads to the photo check. In all three
                    // branches the CTA background is gray when the state is PAYMENT_RECEIPT and
                    // green otherwise.
                    val status: String = BundleUtils.getBookingCTALabel(booking)
                    if (status == "END WALK") {
                        // A walk counts as photographed when at least one attachment has a
                        // non-empty URL; then the fourth label is cleared, otherwise it carries a
                        // prompt to take a photo in a fixed colour.
                        if (walk != null && walk.attachments != null && walk.attachments.any { attachment -> !TextUtils.isEmpty(attachment.url) }) {
                            bookingCard.setCTABackground(
                                if (booking.state.equals(BookingState.PAYMENT_RECEIPT)) ErrandsIconResources.bottom_corners_rounded_gray_bg else ErrandsIconResources.bottom_corners_rounded_green_bg
                            )
                            bookingCard.setCTALabel(status)
                            bookingCard.setFourthLabel("")
                        } else {
                            bookingCard.setCTABackground(
                                if (booking.state.equals(BookingState.PAYMENT_RECEIPT)) ErrandsIconResources.bottom_corners_rounded_gray_bg else ErrandsIconResources.bottom_corners_rounded_green_bg
                            )
                            bookingCard.setCTALabel(status)
                            bookingCard.setFourthLabel("Take a photo before your walk is over!")

                            var color : Int = Color.parseColor("#3499B0");
                            bookingCard.setFourthLabelColor(color)
                        }
                    }
                    else {
                        bookingCard.setCTABackground(
                            if (booking.state.equals(BookingState.PAYMENT_RECEIPT)) ErrandsIconResources.bottom_corners_rounded_gray_bg else ErrandsIconResources.bottom_corners_rounded_green_bg
                        )
                        bookingCard.setCTALabel(status)
                        // The fourth label is reset to empty so no prompt text is shown on other
                        // CTAs.
                        bookingCard.setFourthLabel("")
                    }

                    // Both containers sit in the card's dynamic views holder; below, the map
                    // container is either shown with the CTA container hidden, or hidden with the
                    // CTA left as it is.
                    val dyViews = bookingCard.getDynamicViewsHolder()
                    val ctaContainer = dyViews.findViewById<LinearLayout>(MiniCardViewIds.booking_mini_card_cta_container)
                    val mapContainer = dyViews.findViewById<FrameLayout>(MiniCardViewIds.booking_mini_card_map_container)

                    // The map replaces the CTA while the provider is on the way, until the start time
                    if (booking.location != null && (booking.state == BookingState.PROVIDER_ON_THE_WAY || booking.state == BookingState.PROVIDER_RUNNING_LATE)) {

                        // booking.time must read as hours and minutes around a colon, e.g. "14:30"
                        // gives 14 and 30; a value that does not split and parse that way throws
                        // here.
                        val parts = booking.time.split(":")
                        val hours = Integer.parseInt(parts[0])
                        val minutes = Integer.parseInt(parts[1])

                        // The start moment is the day of booking.startDate with hour and minute
                        // replaced, in the default time zone, keeping startDate's seconds and
                        // milliseconds. With time "14:30", the map shows only while now is before
                        // 14:30 on the start day.
                        val startDateTime: Calendar = GregorianCalendar()
                        startDateTime.time = booking.startDate
                        startDateTime.set(Calendar.HOUR_OF_DAY, hours)
                        startDateTime.set(Calendar.MINUTE, minutes)
                        val ongoup = startDateTime.time
                        if (ongoup.getTime() > GregorianCalendar().time.time) {
                            mapContainer.visibility = View.VISIBLE
                            ctaContainer.visibility = View.GONE
                            // The third label is cleared while the map is shown.
                            bookingCard.setThirdLabel("")

                            // Seekers also see the first word of the provider's name and the
                            // location's eta; a missing provider or name leaves the name empty.
                            if (UserSession.current().isSeeker()) {
                                var providerFirstName = ""
                                if (booking.provider != null && booking.provider.name != null) {
                                    providerFirstName = booking.provider.name.split(" ")[0]
                                }
                                bookingCard.setProviderImage(providerFirstName, booking.location.eta)
                            }
                            val careActivity = activity as BaseActivity
                            val care_map = BookingMapFragment()
                            // The map fragment is added with this fragment's child fragment manager
                            // into the row's own map container, and its tag is the row index
                            // (childCount). Rows therefore get tags "0", "1" and "2".
                            mapContainer.id = View.generateViewId()
                            childFragmentManager.beginTransaction()
                                .add(mapContainer.id, care_map, childCount.toString())
                                .commitAllowingStateLoss()
                            // The transaction is only scheduled by commitAllowingStateLoss, and
                            // the listener is set on the instance afterwards with the card, the
                            // booking and its location.
                            care_map.onMapReadyListener = BookingMapCallback(4, bookingCard, booking, booking.location)
                        } else mapContainer.visibility = View.GONE
                    } else mapContainer.visibility = View.GONE
                    // Every card's CTA opens showBookingList, whatever text the CTA label shows.
                    bookingCard.setCTAClickListener { showBookingList() }
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    bookingsContainer.addView(bookingView, layoutParams)
                    // Same stop rule as the favorites loop: the loop ends after row number
                    // bookingLength, so childCount, and with it the map tag, runs from 0 to
                    // bookingLength minus one.
                    if (childCount >= bookingLength - 1) {
                        break
                    }
                    childCount++
                }
                // The favorites title view is reused as the providers' section heading.
                favoriteTitle.setText("MY JOBS")
                favoriteTitle.setVisibility(View.VISIBLE)
                bookingList.setVisibility(View.VISIBLE)
                favoriteList.setVisibility(View.GONE)
                favorites_viewall.setVisibility(if (bookingLength <= sizeLimit) View.VISIBLE else View.GONE)
            } else {
                favoriteTitle.setVisibility(View.GONE)
                favoriteList.setVisibility(View.GONE)
                bookingList.setVisibility(View.GONE)
                favorites_viewall.setVisibility(View.GONE)
            }
        }
        // Reveals the root hidden in onCreateView, so the screen appears only once filled.
        binding.profileActivityParent.setVisibility(View.VISIBLE)


        // The sign-out row is looked up by id rather than through the binding.
        val signOut: CustomTextView = view.findViewById<View>(ViewIds.logout) as CustomTextView
        signOut.setOnClickListener { onSignOutClick() }

        // The separate bookings row appears only for providers with job matches enabled while
        // mShowJobMatches is false.
        if (!UserSession.current().isSeeker() &&
            UserSession.current().isJobMatchesEnabled() &&
            !mShowJobMatches
        ) {
            bookings_item.setVisibility(View.VISIBLE)
            bookings_item.setOnClickListener {
                AppComponent.appDependencies().bookingsNavigator.showBookings(requireActivity())
            }
        } else {
            bookings_item.setVisibility(View.GONE)
        }

        // Visibility is set last from the session flag, after the row's label and click listener
        // are in place.
        paymentCenter_item.setVisibility(if (UserSession.current().isPaymentCenterEnabled()) View.VISIBLE else View.GONE)
        // Ends the trace begun in onCreate once all views are filled.
        ScreenTracer.instance.stop(CLASS_NAME)

        return true
    }


    /**
     * Saves the uploaded URL in UserSession so the next initViews loads it, shows it on the
     * avatar, and replaces any camera-roll click with the same profile click used by the header
     * row.
     */
    override fun handlePhotoResultSuccess(result: PhotoUploadResult) {
        UserSession.current().setImgUrl(result.imageUrl)
        val newImageUrl = result.imageUrl
        val avatar = binding.avatar
        avatar.setImageUrl(newImageUrl)
        avatar.setOnClickListener {
            if (UserSession.current().isSeeker()) {
                SeekerProfileActivity.show(activity, UserSession.current().userId())
            } else {
                startProviderProfile()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the trace under CLASS_NAME again, after the base class teardown.
        ScreenTracer.instance.stop(CLASS_NAME)
    }

    /**
     * Inflates and binds the profile layout with its root INVISIBLE until initViews reveals it,
     * and registers the photo upload observer each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(LayoutIds.fragment_care_profile, container, false);
        binding = ProfileFragmentBinding.bind(rootView);
        binding.profileActivityParent.visibility = View.INVISIBLE
        initPhotoUploadObserver()
        return binding.root
    }

    /**
     * Empty URL, or the literal text "null", with no mLocalBitmap shows the add-photo placeholder,
     * sets a camera-roll click and returns early. A real URL with no bitmap is loaded; when a
     * bitmap is present the shown image is left alone either way. Every case but the first sets
     * the click that opens the seeker or provider profile.
     */
    override fun setCircularProfileImageUrl(imageUrl: String) {

        val imageView = binding.avatar
        if (TextUtils.isEmpty(imageUrl) || imageUrl == "null") {
            if (mLocalBitmap == null) {
                imageView.setEmptyImage(PawIconResources.add_profile_photo)
                // No photo yet: tapping the avatar opens the camera roll
                imageView.setOnClickListener {
                    val intent = Intent(activity, CameraRollActivity::class.java)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(), imageView, "add_photo_transition"
                    )
                    // Opens the camera roll with a shared-element transition from the avatar named
                    // "add_photo_transition"; the result comes back through onActivityResult with
                    // request code 2000.
                    startActivityForResult(intent, 2000, options.toBundle())
                }
                return
            }
        }
        if (mLocalBitmap == null) {
            imageView.setImageUrl(imageUrl)
        }
        imageView.setOnClickListener {
            if (UserSession.current().isSeeker()) {
                SeekerProfileActivity.show(activity, UserSession.current().userId())
            } else {
                startProviderProfile()
            }
        }
    }

    /**
     * Puts a bitmap straight on the avatar, bypassing the URL logic; a null bitmap is passed on to
     * the view as is.
     */
    override fun setImageBitmap(bitmap: Bitmap?) {
        val imageView = binding.avatar
        if (imageView != null) {
            imageView.setImageBitmap(bitmap)
        }
    }

    companion object {
        /**
         * Used as the screen name for tracking and as the key for starting and stopping the trace.
         */
        private const val CLASS_NAME = "RainyDayCareProfileFragment"

    }

}
