package compat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.vision.ImageFeatures
import com.drarivia.sdk.models.AttributeValueDateTimeRange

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
}
