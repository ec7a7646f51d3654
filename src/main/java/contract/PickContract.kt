package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the identity verification page and reads its outcome: the page's OK counts as verified, anything else as a
 * failure.
 */
class PickContract : ActivityResultContract<Uri, Result<Boolean>?>() {
    override fun createIntent(context: Context, input: Uri): Intent = Intent(Intent.ACTION_VIEW, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Result<Boolean>? =
        if (resultCode == Activity.RESULT_OK) Result.success(true)
        else Result.failure(IllegalStateException("The identity was not verified"))
}
