/*
 * Supplies the disclosure's title and body from the app's string resources; this load never yields
 * null, though its type allows null.
 */
package platform

import android.content.Context
import com.drarivia.safety.R
import content.DisclosureTexts
import sources.ResourceProvider

/** The texts from the app's own string resources. */
class AndroidResourceProvider(private val context: Context) : ResourceProvider {
    override suspend fun loadDisclosureText(): DisclosureTexts? =
        DisclosureTexts(context.getString(R.string.cm_disclosure_title), context.getString(R.string.cm_disclosure_body))
}
