package enrollmentviews

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of enterprise enrollment's information step (the navigation compiler's generated args, written by
 * hand): the name of the company picked, under companyName in the bundle.
 */
data class CompanyNameArgs(val companyName: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("companyName", companyName) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompanyNameArgs = CompanyNameArgs(
            bundle.getString("companyName")
                ?: throw IllegalArgumentException("Argument \"companyName\" is missing and does not have an android:defaultValue")
        )
    }
}
