package com.drarivia.android.careview.appstartup

import android.content.Context
import app.resources.AppContextHolder
import app.ui3.Resource
import app.context.DefaultContextProvider
import androidx.startup.Initializer

class CareSdkInitializer : Initializer<Any> {

    override fun create(context: Context): Any {

        val resource = Resource()
        val dependencies = DefaultContextProvider()

        // Registers the app context provider (AppDependencies stood for it) globally; the Resource is only the
        // step's result.
        AppContextHolder.setContextProvider(dependencies)

        return resource
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
