package gg

import content.DisclosureTexts

/** What the continuous-monitoring disclosure shows: loading or its texts, an error message ("" for none), and whether the consent is being sent. */
data class DisclosureUiState(
    val isLoading: Boolean = true,
    val disclosure: DisclosureTexts = DisclosureTexts.initial(),
    val errorMessage: String = "",
    val submitting: Boolean = false,
)
