package settings

import android.content.Intent
import attributes.AttributeMap
import com.drarivia.sdk.caremodules.CareAccount

/** The account and its changes that an identity check hands back to the account screen (Android 13 and later). */
object AccountIntents {
    @JvmStatic
    fun getAccount(intent: Intent): CareAccount? = intent.getSerializableExtra("Account", CareAccount::class.java)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAccountChanges(intent: Intent): AttributeMap? = intent.getSerializableExtra("account_changes") as? AttributeMap
}
