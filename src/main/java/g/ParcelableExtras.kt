package g

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The intent's [T] extra, under its class's qualified name (the key the backup-care screens put it under). */
inline fun <reified T : Parcelable> Intent.parcelableExtra(): T? =
    IntentCompat.getParcelableExtra(this, T::class.qualifiedName ?: "", T::class.java)
