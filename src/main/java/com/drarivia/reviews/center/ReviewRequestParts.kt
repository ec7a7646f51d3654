package com.drarivia.reviews.center

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.viewmodels.RequestReviewsViewModel
import com.drarivia.sdk.caremodules.provider.ServiceType
import yl.ActionClickListener

/** The review-request screens' shared parts: their view model, analytics and texts. */
fun BaseActivity.getReviewsViewModel(): RequestReviewsViewModel =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RequestReviewsViewModel(ActionClickListener(), ReviewsModule.repository()) as T
    })[RequestReviewsViewModel::class.java]

fun BaseActivity.getAnalyticsTracker(): AnalyticsTracker = AnalyticsTracker.getInstance()

/** The vertical's name as analytics reports it. */
fun AnalyticsTracker.getVerticalName(serviceType: ServiceType): String = serviceType.analyticsName

/** An enrolment step's action, with the step, the final-step flag and the vertical among its attributes. */
fun AnalyticsTracker.logEnrollmentEvent(
    enrollmentStep: String,
    action: String,
    finalStep: Boolean,
    serviceType: ServiceType,
    attributes: Map<String, String>
) {
    trackEvent(
        "Enrollment Step",
        attributes + mapOf(
            "enrollment_step" to enrollmentStep,
            "cta_clicked" to action,
            "final_step" to finalStep.toString(),
            "vertical" to getVerticalName(serviceType)
        )
    )
}

@Composable
fun reviewTitle(text: Int, color: Color, style: TextStyle) {
    Text(stringResource(text), Modifier.fillMaxWidth(), color = color, textAlign = TextAlign.Center, style = style)
}

/** Drawn as the title is. */
@Composable
fun reviewSubtitle(text: Int, color: Color, style: TextStyle) = reviewTitle(text, color, style)

/** The view model's input, drawn over the screen while it is not empty. */
@Composable
fun BaseActivity.trackingHint() {
    Text(getReviewsViewModel().input.value, Modifier.fillMaxWidth(), color = Color.White, textAlign = TextAlign.Center)
}
