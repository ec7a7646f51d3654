package z8

import android.R

/** A sitter request's status as its header shows it: its label and the label's text appearance; UNKNOWN shows none. */
enum class RequestStatus(private val label: String, val styleRes: Int) {
    UNKNOWN("", 0),
    SEEKER_REQUEST_SENT("Request sent", R.style.TextAppearance_Small),
    SEEKER_REQUEST_PENDING("Pending", R.style.TextAppearance_Small);

    fun text(): String = label
}
