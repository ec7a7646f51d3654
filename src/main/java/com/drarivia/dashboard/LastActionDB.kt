package com.drarivia.dashboard

import androidx.lifecycle.MutableLiveData

/** The app's record of the last thing done from the dashboard (a dismissed card, a photo sent), kept while the app runs. */
class LastActionDB {
    val lastAction = MutableLiveData<String>()

    fun save(action: String) {
        lastAction.postValue(action)
    }
}
