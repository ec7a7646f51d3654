package com.drarivia.safety.reportmember.di

import app.callback.ApplicationComponentImpl
import app.network.NetworkEntryPoint
import com.drarivia.safety.reportmember.repository.ReportAbuseWebService
import com.drarivia.safety.reportmember.view.ReportAbuseDetailsActivity
import com.drarivia.safety.reportmember.viewmodel.ReportAbuseViewModelFactory
import retrofit2.Retrofit

/**
 * The report flow's component, written by hand: the web service comes from the application's
 * Retrofit (platform API base URL, shared OkHttp client) of the network component it is built on.
 */
class DaggerReportAbuseComponent private constructor(private val networkComponent: NetworkEntryPoint) {

    private val webService: ReportAbuseWebService by lazy {
        val retrofit = (networkComponent as ApplicationComponentImpl).retrofitProvider.get() as Retrofit
        retrofit.create(ReportAbuseWebService::class.java)
    }

    fun inject(activity: ReportAbuseDetailsActivity) {
        activity.viewModelFactory = ReportAbuseViewModelFactory(webService)
    }

    class Builder internal constructor() {
        private var networkComponent: NetworkEntryPoint? = null

        fun networkComponent(component: NetworkEntryPoint?): Builder {
            networkComponent = component
            return this
        }

        fun build(): DaggerReportAbuseComponent =
            DaggerReportAbuseComponent(checkNotNull(networkComponent) { "networkComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
