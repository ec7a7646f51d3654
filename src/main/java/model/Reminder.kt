package model

import java.io.Serializable

/**
 * One row of the drop-off notes: a title, a day or a note (type, from ReminderItemType), with what the note holds
 * (its day, times, place and text) and who wrote it.
 */
data class Reminder(
    val title: String? = null,
    val author: String? = null,
    val date: String? = null,
    val authorImageUrl: String? = null,
    val rating: Int = 0,
    val authorMemberId: Long = 0,
    val message: String? = null,
    val type: Int = 0,
    val dayItemType: Int = 0,
    val noteId: Long = 0,
    val dateLabel: String? = null,
    val time: String? = null,
    val isShowRequestTime: Boolean = false,
    val isPastDate: Boolean = false,
    val day: String? = null,
    val location: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
) : Serializable {
    /** The note's text, as the note screen reads it. */
    val note: String?
        get() = message
}
