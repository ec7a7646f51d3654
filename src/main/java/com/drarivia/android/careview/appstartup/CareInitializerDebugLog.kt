/*
 * A startup initializer that does no setup of its own: it makes a new PlatformHelper and returns
 * it as its result.
 */
package com.drarivia.android.careview.appstartup

import android.content.Context
import app.hoopla.PlatformHelper
import androidx.startup.Initializer

class CareInitializerDebugLog : Initializer<Any> {

    override fun create(context: Context): Any {

        val helper = PlatformHelper()

        return helper
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
