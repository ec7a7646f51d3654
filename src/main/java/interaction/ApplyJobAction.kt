package interaction

import com.drarivia.dashboard.model.ProviderJobViewContent

/** "See all" jobs to apply to, with the search the jobs module used (null where the card has none). */
class ApplyJobAction(val search: ProviderJobViewContent.Search?) : InteractionData
