package shared.platform.utils.suggestions

/** How a text attribute offers suggestions: after how many typed characters, and how many at most. */
class AutoSuggestionsConfig(@JvmField val minChars: Int = 1, @JvmField val maxSuggestions: Int = 5)
