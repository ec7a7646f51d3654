package content

/** The texts of a disclosure: its title and its body. */
data class DisclosureTexts(val title: String, val body: String) {
    companion object {
        /** No text yet, while it loads. */
        fun initial(): DisclosureTexts = DisclosureTexts("", "")
    }
}
