/*
 * Shows one received review, with an optional provider response and a reply box. onCreate fills
 * review, providerProfile, position, providerServiceType and showKeyboard from the saved Bundle
 * when there is one, otherwise from the launching intent. It then binds those values into the view
 * binding and sets each section's visibility from the review's contents and the pro-seeker flag.
 * onResume later reads the same fields to build the reply hint and maybe open the keyboard.
 * onSaveInstanceState writes the keys onCreate reads back, and the keyboard callbacks toggle the
 * reply cursor.
 */
package com.drarivia.reviews.show

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.n0_2
import com.drarivia.patternlib.StyleResources as StyleRes
import c9.RecordingTimer as DimenRes
import com.drarivia.patternlib.DrawableIds as DrawableRes
import com.drarivia.sdk.caremodules.UserManagerImpl
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.ReviewSubmitRequest
import app.base.BaseActivity
import c9.RecordingTimer as DimenIds
import app.ui.resources.Drawables as DrawableIds
import listeners.BillingZipWatcher
import util.ViewUtils
import compat.BundleCompat2
import viewmodels.SubmitReviewViewModel
import reviewresources.ViewIds
import reviewresources.LayoutIds
import reviewresources.StringIds
import databinding.ActivityShowReviewBinding
import app.res.AdditionalPetType as ErrandsIconResources
import u90.DateFormatter
import app.db.AppComponentHolder as FeatureFlagHolder
import listeners.ReviewClickListener
import runnables.ShowKeyboardRunnable

class ShowReviewActivity : BaseActivity() {

    /**
     * Built lazily by viewModels through the factory from provideFactor, so it exists only once
     * first accessed.
     */
    val viewModel: SubmitReviewViewModel by viewModels { SubmitReviewViewModel.provideFactor() }

    /**
     * Registered with onBackPressedDispatcher at the start of onCreate, tied to this activity's
     * lifecycle.
     */
    val backPressedCallback = n0_2(this, 7)
    /**
     * Assigned in onCreate before any other method here touches a view, so onResume, onStart and
     * the keyboard callbacks rely on onCreate having run.
     */
    lateinit var binding: ActivityShowReviewBinding
    /**
     * Null when neither the Bundle nor the intent carries a review; then no views are bound and
     * the parent view stays invisible.
     */
    var review: ReviewData? = null
    var providerProfile: ProviderProfile? = null
    /**
     * Read only from a saved Bundle and never from the intent, so a fresh launch keeps false.
     */
    var setResult: Boolean = false
    /**
     * Defaults differ by source: -1 when the intent lacks "Position", 0 when a saved Bundle lacks
     * it.
     */
    var position: Int = 0
    var providerServiceType: ServiceType? = null

    /**
     * Taken from the intent on a fresh launch but forced to false on restore, and never saved, so
     * the keyboard is not reopened after recreation.
     */
    var showKeyboard: Boolean = false
    override fun onEnterAnimationComplete() {
        // Intentionally does nothing.
    }

    /**
     * The reply field's cursor shows only while the keyboard is up.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        binding.edit.isCursorVisible = false
    }

    override fun onKeyboardShown() {
        super.onKeyboardShown()
        binding.edit.isCursorVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback is added before the content view exists, so it is in place however
        // early the user presses back.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val layInf = layoutInflater
        val inflate: View = layInf.inflate(LayoutIds.show_review_activity, null, false)
        binding = ActivityShowReviewBinding.bind(inflate)
        setContentView(binding.root)

        // networkComponent is assigned before submitReviewNavigator runs, so that call sees the
        // shared component.
        val networkActionImpl = ReviewSubmitRequest(null)
        networkActionImpl.networkComponent = FeatureFlagHolder.networkComponent
        networkActionImpl.submitReviewNavigator()

        hideNavigationIcon()
        // The let block returns Unit, so sr is non-null exactly when a saved Bundle exists. On
        // Tiramisu and later the typed BundleCompat2 getters are used, otherwise a cast of
        // getSerializable that yields null on a type mismatch.
        val sr: Unit? = savedInstanceState?.let {
            review =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getData(it) else it.getSerializable("Review") as? ReviewData) as ReviewData?

            providerProfile =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getProviderProfile(it) else it.getSerializable(
                    "ProviderProfile"
                ) as? ProviderProfile) as ProviderProfile?
            setResult = it.getBoolean("SetResult", false)
            position = it.getInt("Position")
            providerServiceType =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.hpServiceType(it) else it.getSerializable("ProviderServiceType") as? ServiceType) as ServiceType?
            showKeyboard = false
            Unit
        }
        // Fresh launch: the same values come from intent extras under the same keys the Bundle
        // uses.
        if (sr == null) {
            review =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getReviewExtra(intent) else intent.getSerializableExtra("Review") as? ReviewData) as ReviewData?
            providerProfile =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getProviderProfileExtra(intent) else intent.getSerializableExtra("ProviderProfile") as? ProviderProfile) as ProviderProfile?
            position = intent.getIntExtra("Position", -1)
            providerServiceType =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getServiceTypeExtra(intent) else intent.getSerializableExtra("ProviderServiceType") as? ServiceType) as ServiceType?
            showKeyboard = intent.getBooleanExtra("ShowKeyboard", false)
        }
        // Hidden until binding finishes inside the review block, so a null review leaves the
        // screen invisible.
        findViewById<View>(ViewIds.parent_view).visibility = View.INVISIBLE

        // Показ полученного обзора.
        review?.let { review ->
            val firstName = if (!TextUtils.isEmpty(review.mDisplayName))
                // Only the first word is kept: "Jane Doe" gives the title "Jane's Review", and an
                // empty or null name gives "Review".
                review.mDisplayName!!.split(" ").toTypedArray()[0] + "'s " else ""
            title = "${firstName}Review"
            binding.img.setDefaultProfileBitmap(review.mDisplayName)
            ViewUtils.loadImage(
                binding.img.context,
                review.mPhotoUrl,
                binding.img
            )

            binding.ratings.setCount(review.mRating)
            binding.ratings.setClickRating(false)
            binding.ratings.setTouchRating(false)
            binding.date.text = DateFormatter.formatDate(review.mDate, "MMM d, yyyy")
            binding.name.text = review.mDisplayName

            val comment = review.mDetails
            if (TextUtils.isEmpty(comment)) {
                binding.detailsText.visibility = View.GONE
            } else {
                binding.detailsText.visibility = View.VISIBLE
                binding.detailsText.text = comment
            }

            val replyForProvider = review.mReviewText
            if (TextUtils.isEmpty(replyForProvider)) {
                binding.response.visibility = View.GONE
            } else {
                binding.response.visibility = View.VISIBLE
                binding.response.text = replyForProvider
            }

            // With pro-seeker on, the helpful button is shown in its thanks or default look
            // according to mMarkedHelpful, and the call to action is hidden when there is no reply
            // text.
            val isProSeeker: Boolean = (UserManagerImpl.getInstance() as UserManagerImpl).isProSeekerEnabled
            if (isProSeeker) {
                if (TextUtils.isEmpty(replyForProvider)) {
                    binding.helpfulCta.visibility = View.GONE
                }
                binding.helpfulBtn.visibility = View.VISIBLE
                if (review.mMarkedHelpful) {
                    showThanksState()
                } else {
                    showHelpfulButton()
                }
            } else {
                binding.helpfulCta.visibility = View.GONE
                binding.helpfulBtn.visibility = View.GONE
            }

            // This can override the pro-seeker choice for the call to action. With 3 votes and
            // non-empty mReviewText it becomes visible even when pro-seeker is off; with 0 votes
            // only the count view is hidden.
            val votes = review.mHelpfulCount
            if (votes > 0) {
                if (TextUtils.isEmpty(replyForProvider)) {
                    binding.helpfulCta.visibility = View.GONE
                } else {
                    binding.helpfulCta.visibility = View.VISIBLE
                }
                showHelpfulCount(review)
            } else {
                binding.helpfulCountTv.visibility = View.GONE
            }

            // mResponse decides whether the provider response block is shown. bindProviderHeader
            // also puts this same text into providerProviderText.
            val providerIdForReview = review.mResponse
            if (TextUtils.isEmpty(providerIdForReview)) {
                binding.responseItemContainer.visibility = View.GONE
            } else {
                binding.responseItemContainer.visibility = View.VISIBLE
                bindProviderHeader()
            }
            // The reply area appears only for non-pro-seeker users on reviews with no response
            // yet; its edit box then gets the filled background.
            if (!(UserManagerImpl.getInstance() as UserManagerImpl).isProSeekerEnabled
                && TextUtils.isEmpty(providerIdForReview)
            ) {
                binding.responseLinesContainer.visibility = View.VISIBLE
            } else {
                binding.responseLinesContainer.visibility = View.GONE
            }
            if (binding.responseLinesContainer.visibility == View.VISIBLE) {
                binding.edit.setBackgroundResource(DrawableRes.edit_box_bgc_light_gray_filled_rounded_rectangle)
            }
            // А это кнопка send.
            binding.send.isEnabled = false
            // Both buttons get a ReviewClickListener, built with the arguments in opposite orders.
            binding.helpfulBtn.setOnClickListener(
                ReviewClickListener(review, this)
            )

            binding.edit.addTextChangedListener(
                BillingZipWatcher(
                    this, 18
                )
            )
            binding.send.setOnClickListener(
                ReviewClickListener(this, review)
            )
            findViewById<View>(ViewIds.parent_view).visibility = View.VISIBLE
        }
        // The screen-view event is sent whether or not a review was found.
        setOnScreenLoadAmplitudeEvent("Screen Viewed")
    }

    override fun onResume() {
        // Hint example: "Jane Doe" gives "Reply Jane". With no review, the hint is just "Reply ".
        binding.edit.hint =
            "Reply " + if (!TextUtils.isEmpty(review?.mDisplayName)) review!!.mDisplayName!!.split(" ")
                .toTypedArray()[0] else ""
        // The keyboard is requested only when the reply area is visible and the intent asked for
        // it, posted to the main looper after a 420 ms delay.
        if (binding.responseLinesContainer.visibility == View.VISIBLE
            && showKeyboard
        ) {
            Handler(Looper.getMainLooper()).postDelayed(
                ShowKeyboardRunnable(
                    this, 14
                ),
                420
            )
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null review or profile is left out, so a restore reads them back as null.
        // providerServiceType is written even when null.
        if (review != null) outState.putSerializable("Review", review)
        if (providerProfile != null) outState.putSerializable(
            "ProviderProfile", providerProfile
        )
        outState.putBoolean("SetResult", setResult)
        outState.putInt("Position", position)
        outState.putSerializable("ProviderServiceType", providerServiceType)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Keyboard observation starts on each onStart, keyed to the review's scroll container.
        startObservingKeyboard(ViewIds.show_review_scroll_container)
    }


    /**
     * Builds "first name + space + last initial". "Jane Doe" gives "Jane D", while a one-word
     * "Jane" gives "Jane " with a trailing space. It assumes providerProfile is non-null, since
     * the later !! uses would throw otherwise.
     */
    fun bindProviderHeader() {
        var name: String? = ""
        providerProfile?.let {
            if (!TextUtils.isEmpty(providerProfile?.mDisplayName)) name =
                providerProfile?.mDisplayName!!.split(" ").toTypedArray()[0]
        }
        // Splitting on single spaces means a double space leaves an empty second part, so no
        // initial is added.
        val nameParts = providerProfile!!.mDisplayName.split(" ").toTypedArray()
        // Last name initial, when there is one.
        val lastInitial = if (nameParts.size > 1 && nameParts[1].isNotEmpty()) nameParts[1][0].toString() else ""
        name = name + " " + lastInitial

        binding.responseImg.setDefaultProfileBitmap(providerProfile!!.mDisplayName)

        ViewUtils.loadImage(
            this,
            providerProfile!!.mPhotoUrl, binding.responseImg
        )

        binding.responseProviderName.text =
            name
        // The response text comes from the review, not the profile; setting the container visible
        // repeats what onCreate already did.
        binding.providerResponseText.text = review?.mResponse
        binding.responseItemContainer.visibility = View.VISIBLE
    }

    fun showHelpfulCount(review: ReviewData) {
        // For a count of 12 the text is "12 found this helpful." and the span bolds indices 0 to
        // 2, which is just the number's digits.
        val counter = java.lang.StringBuilder().append(review.mHelpfulCount).append(" found this helpful.").toString()
        val builder = SpannableStringBuilder(counter)
        val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)
        val endIndex = review.mHelpfulCount.toString().length
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the number take the bold style
        // too.
        builder.setSpan(boldSpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.helpfulCountTv.text = builder
        binding.helpfulCountTv.visibility = View.VISIBLE
    }

    /**
     * Resets every property that showThanksState changes: text, style, icon, background and
     * padding, so the two looks can be swapped either way.
     */
    fun showHelpfulButton() {
        val btn = binding.helpfulBtn
        btn.text = (getString(StringIds.helpful))
        btn.setTextAppearance(StyleRes.SecondaryButton_Small_Grey)
        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        btn.setBackgroundResource(DrawableIds.secondary_button_grey)
        btn.setPadding(
            btn.resources.getDimensionPixelSize(DimenIds.padding_fifteen),
            btn.resources.getDimensionPixelSize(DimenIds.padding_two),
            btn.resources.getDimensionPixelSize(DimenIds.padding_fifteen),
            btn.resources.getDimensionPixelSize(DimenIds.padding_two)
        )
    }

    /**
     * Green text with a thumb icon at the start and no background; padding is smaller on the left
     * than showHelpfulButton's, making room for the icon.
     */
    fun showThanksState() {
        val btn = binding.helpfulBtn
        val text = btn.context.getString(StringIds.thanks)
        btn.text = (text)
        btn.setTextColor(Color.parseColor("#619E39"))
        btn.setCompoundDrawablesWithIntrinsicBounds(
            ErrandsIconResources.thumb_small_green,
            0,
            0,
            0
        )
        btn.background = null
        btn.setPadding(
            btn.resources.getDimensionPixelSize(DimenRes.padding_five),
            btn.resources.getDimensionPixelSize(DimenIds.padding_two),
            btn.resources.getDimensionPixelSize(DimenIds.padding_fifteen),
            btn.resources.getDimensionPixelSize(DimenIds.padding_two)
        )
    }
}
