/*
 * Both calls fill an ApiRequest, send it in the caller's request group and hand it a callback
 * built by answer. That callback turns the reply into a SaveResult for the caller's done function.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.ReminderNote
import com.drarivia.sdk.caremodules.SaveResult
import model.Reminder
import network.ApiRequest
import network.CareRequestGroup
import status.ResponseStatus

/**
 * The drop-off notes' calls: a daily note saved for the other member (notelist/note, new or changed) and one
 * deleted (notelist/note/delete). Each answer is handed on as a SaveResult.
 */
class ReminderViewModel : ViewModel() {

    fun saveNote(
        group: CareRequestGroup, otherMemberId: Long, reminder: Reminder?, message: String, startTime: String,
        endTime: String, location: String, done: (SaveResult) -> Unit
    ) {
        val request = ApiRequest("notelist/note", 0)
        request.addParam(otherMemberId, "recipientId")
        // Only a reminder with a nonzero noteId sends an id, so a null reminder or a noteId of 0
        // goes out without one.
        if (reminder != null && reminder.noteId != 0L) request.addParam(reminder.noteId, "noteId")
        // Without a reminder, the date is sent as an empty string.
        request.addParam("date", reminder?.date ?: "")
        request.addParam("message", message)
        request.addParam("startTime", startTime)
        request.addParam("endTime", endTime)
        request.addParam("location", location)
        request.send(group, answer(done))
    }

    fun deleteNote(group: CareRequestGroup, reminder: Reminder?, done: (SaveResult) -> Unit) {
        val request = ApiRequest("notelist/note/delete", 0)
        // A null reminder still sends the delete, with noteId 0.
        request.addParam(reminder?.noteId ?: 0L, "noteId")
        request.send(group, answer(done))
    }

    /**
     * An OK status yields ResponseStatus.OK with a ReminderNote built from the reply's data
     * object, or no note when that object is missing. Any other status yields ERROR with the
     * server's message.
     */
    private fun answer(done: (SaveResult) -> Unit) = ResponseCallback { response, status, _, message ->
        val data = response?.optJSONObject("data")
        done(
            if (status == ServerStatus.OK) SaveResult(ResponseStatus.OK, data?.let { ReminderNote(it) }, null)
            else SaveResult(ResponseStatus.ERROR, null, message)
        )
    }
}
