package c.a.a.f0.h0

import android.content.Context

/**
 * What the older build's flag manager is started with: the flag items, the mobile keys and the
 * user the flags are evaluated for.
 */
class AppConfig(
    val context: Context,
    val mobileKey: String,
    val secondaryKeys: Map<String, String>?,
    val userKey: String,
    val anonymous: Boolean,
    val attributes: Map<String, Any>,
    val items: ArrayList<FlagItem>,
)
