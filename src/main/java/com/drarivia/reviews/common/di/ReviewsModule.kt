package com.drarivia.reviews.common.di

import app.callback.ApplicationComponentImpl
import app.db.AppComponentHolder
import com.drarivia.reviews.common.repository.AddReviewPost
import com.drarivia.reviews.common.repository.AddReviewPostAdapter
import com.drarivia.reviews.common.repository.GenderAdapter
import com.drarivia.reviews.common.repository.ReviewStatusAdapter
import com.drarivia.reviews.common.repository.ReviewsRepository
import com.drarivia.reviews.common.repository.ReviewsRepository_Factory
import com.drarivia.reviews.common.repository.ReviewsWebService
import com.drarivia.sdk.caremodules.Gender
import com.drarivia.sdk.caremodules.ReviewStatus
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.moshi.ServiceTypeAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import javax.inject.Provider
import okhttp3.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The reviews' web service, written by hand as its component is missing: the application's Retrofit base URL and
 * client, with a Moshi that reads the reviews' wire form (dates, genders, review states, service ids) and writes a
 * posted review by its own adapter.
 */
object ReviewsModule {

    fun moshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, MoshiDateAdapter().nullSafe())
        .add(Gender::class.java, GenderAdapter())
        .add(ReviewStatus::class.java, ReviewStatusAdapter())
        .add(ServiceType::class.java, ServiceIdAdapter(ServiceTypeAdapter()))
        .add(AddReviewPost::class.java, AddReviewPostAdapter())
        .build()

    fun webService(): ReviewsWebService {
        val app = (AppComponentHolder.networkComponent as ApplicationComponentImpl).retrofitProvider.get() as Retrofit
        return Retrofit.Builder()
            .baseUrl(app.baseUrl())
            .callFactory(app.callFactory() as Call.Factory)
            .addConverterFactory(MoshiConverterFactory.create(moshi()))
            .build()
            .create(ReviewsWebService::class.java)
    }

    fun repository(): ReviewsRepository = ReviewsRepository_Factory.create(Provider { webService() }).get()

    /** A service type on the wire is its service id ("CHILDCARE"), as ServiceTypeAdapter converts it. */
    private class ServiceIdAdapter(private val ids: ServiceTypeAdapter) : JsonAdapter<ServiceType>() {
        override fun fromJson(reader: JsonReader): ServiceType = ids.fromJson(reader.nextString())
        override fun toJson(writer: JsonWriter, value: ServiceType?) {
            writer.value(value?.let { ids.toJson(it) })
        }
    }
}
