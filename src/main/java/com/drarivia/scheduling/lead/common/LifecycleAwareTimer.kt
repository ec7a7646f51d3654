package com.drarivia.scheduling.lead.common

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eo.LeadsDetailsDialog

/**
 * Counts down the time a sitter request stays open, telling the page each minute and showing its expired alert at
 * the end; it stops with the page's lifecycle.
 */
class LifecycleAwareTimer(owner: LifecycleOwner, millisLeft: Long, private val page: LeadsDetailsDialog) :
    DefaultLifecycleObserver {

    private val timer = object : CountDownTimer(millisLeft, 60_000L) {
        override fun onTick(millisUntilFinished: Long) = page.onTick(millisUntilFinished)

        override fun onFinish() = page.showExpiredAlert()
    }

    init {
        owner.lifecycle.addObserver(this)
        timer.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        timer.cancel()
    }
}
