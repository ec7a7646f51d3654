package com.drarivia.dashboard

import androidx.lifecycle.LiveData

/** The dashboard's last action: a new one makes the dashboard load its cards again. */
class LastActionRepository(private val db: LastActionDB) {
    val latestAction: LiveData<String> get() = db.lastAction

    fun record(action: String) = db.save(action)
}
