package share

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A plain-text share of [text], with [icon] as the share sheet's preview. */
fun createShareIntent(context: Context, @StringRes text: Int, @DrawableRes icon: Int): Intent =
    Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, context.getString(text))
        clipData = ClipData.newRawUri(null, Uri.parse("android.resource://" + context.packageName + "/" + icon))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

/** The chooser's callback, told which app the member shared with (a broadcast to this app's own package). */
fun chooserFlags(context: Context): IntentSender =
    PendingIntent.getBroadcast(
        context, 0, Intent(context.packageName + ".SHARE_CHOSEN").setPackage(context.packageName),
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    ).intentSender
