package sources

import content.DisclosureTexts

/** Where the view models read their texts from. */
interface ResourceProvider {
    /** The continuous-monitoring disclosure's texts, or null when there are none. */
    suspend fun loadDisclosureText(): DisclosureTexts?
}
