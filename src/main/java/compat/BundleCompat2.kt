package compat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.vision.ImageFeatures
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.reviews.submit.ProviderContacts
import com.drarivia.sdk.caremodules.PageViewType
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * Typed reads of serializable values kept in a saved-state bundle (API 33 and up, where
 * getSerializable takes the value's class).
 */
object BundleCompat2 {
    /** The date-time range an attribute page saved under "SelectedDateTimeAttribute". */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getSelectedDateTimeAttribute(bundle: Bundle): AttributeValueDateTimeRange? =
        bundle.getSerializable("SelectedDateTimeAttribute", AttributeValueDateTimeRange::class.java)

    /** The photo problems a rejection screen saved under "Reason". */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getReason(bundle: Bundle): ImageFeatures? =
        bundle.getSerializable("Reason", ImageFeatures::class.java)

    /** The photo problems a rejection screen is started with, in its "Reason" extra. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getReasonExtra(intent: Intent): ImageFeatures? =
        intent.getSerializableExtra("Reason", ImageFeatures::class.java)

    /** What the job-apply success screen is to tell, in its "MESSAGE_TYPE" extra. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getMessageType(bundle: Bundle): wk.ApplyMessageType? =
        bundle.getSerializable("MESSAGE_TYPE", wk.ApplyMessageType::class.java)
    /** The review a review screen saved under "Review". */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getData(bundle: Bundle): ReviewData? = bundle.getSerializable("Review", ReviewData::class.java)

    /** The provider profile a review screen saved under "ProviderProfile". */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getProviderProfile(bundle: Bundle): ProviderProfile? =
        bundle.getSerializable("ProviderProfile", ProviderProfile::class.java)

    /** The provider's vertical a review screen saved under "ProviderServiceType". */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun hpServiceType(bundle: Bundle): ServiceType? = bundle.getSerializable("ProviderServiceType", ServiceType::class.java)

    /** The review a review screen is opened with ("Review"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getReviewExtra(intent: Intent): ReviewData? = intent.getSerializableExtra("Review", ReviewData::class.java)

    /** The provider profile a review screen is opened with ("ProviderProfile"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getProviderProfileExtra(intent: Intent): ProviderProfile? =
        intent.getSerializableExtra("ProviderProfile", ProviderProfile::class.java)

    /** The provider's vertical a review screen is opened with ("ProviderServiceType"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getServiceTypeExtra(intent: Intent): ServiceType? =
        intent.getSerializableExtra("ProviderServiceType", ServiceType::class.java)

    /** The page a review-providers screen is opened as ("PageViewType"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getIntentSerializable(intent: Intent): PageViewType? =
        intent.getSerializableExtra("PageViewType", PageViewType::class.java)

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getBundlePageViewType(bundle: Bundle): PageViewType? = bundle.getSerializable("PageViewType", PageViewType::class.java)

    /** The caregivers a review-providers screen saved ("ProviderContactsList"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getBundleContactsList(bundle: Bundle): ArrayList<ProviderContacts>? =
        bundle.getSerializable("ProviderContactsList", ArrayList::class.java) as ArrayList<ProviderContacts>?
}
