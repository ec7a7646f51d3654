/*
 * Installs one shared PatternLibrary at startup, built on a PendingImageCallbacks whose pending
 * map starts as an empty Hashtable. A new MemberSessionHandler is returned as the initializer's
 * result.
 */
package com.drarivia.android.careview.appstartup

import android.content.Context
import app.imageloader.PendingImageCallbacks
import app.member.MemberSessionHandler
import pattern.PatternLibrary
import androidx.startup.Initializer
import java.util.Hashtable

class CareInitializerPatternLib : Initializer<Any> {

    override fun create(context: Context): Any {

        val handler = MemberSessionHandler()

        val callbacks = PendingImageCallbacks()
        callbacks.pending = Hashtable<Any, Any>()

        // The check and the assignment run under the class lock, so concurrent calls create at
        // most one instance.
        synchronized(PatternLibrary::class.java) {
            if (PatternLibrary.instance == null) {
                val pattern = PatternLibrary(callbacks)
                PatternLibrary.instance = pattern
            }
        }

        return handler
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
