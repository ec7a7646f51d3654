package com.drarivia.android.careview.appstartup

import android.content.Context
import app.hoopla.PlatformHelper
import startup.StartupInitializer

/**
 * Startup step whose only effect is building a PlatformHelper and returning it.
 */
class CareInitializerDebugLog : StartupInitializer<Any> {

    override fun create(context: Context): Any {

        val helper = PlatformHelper()

        return helper
    }

    override fun dependencies(): List<Class<out StartupInitializer<*>>> = emptyList()
}
