package enums

import com.drarivia.android.careview.R

/** The icon beside a backup-care caregiver's highlight, by the icon id the server gives it (a plain mark for any). */
enum class HighlightIcon(val resId: Int) {
    CHECK(R.drawable.ic_highlight);

    companion object {
        fun findIcon(iconId: String): HighlightIcon = values().firstOrNull { it.name.equals(iconId, true) } ?: CHECK
    }
}
