package compat

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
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
}
