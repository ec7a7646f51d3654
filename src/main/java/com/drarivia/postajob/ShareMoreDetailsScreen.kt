package com.drarivia.postajob

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import jobdetails.ShareDetailsState
import jobpost.NavigationEvent
import jobscreens.StepScreen

/**
 * The post-a-job step "share a few more details": the estimated start and end dates, each picked in the activity's
 * date pop-over (5000 the start, 6000 the end, not before the start), then on to the next step.
 */
@Composable
fun ShareMoreDetailsScreen(state: ShareDetailsState, activity: PostAJobActivity, model: PostAJobViewModel) {
    val start = LocalDate.parse(state.startDate, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
    StepScreen(
        stringResource(R.string.share_a_few_more_details_title),
        { model.goToPrevious() },
        { model.events.tryEmit(NavigationEvent.NEXT) }
    ) {
        Text(stringResource(R.string.share_a_few_more_details_estimated_start_date))
        TextButton(onClick = { activity.showDateRangePicker(5000, LocalDate.now().plusDays(1L), null) }) {
            Text(state.startDate)
        }
        Text(stringResource(R.string.share_a_few_more_details_estimated_end_date_title))
        TextButton(onClick = { activity.showDateRangePicker(6000, start, null) }) {
            Text(state.endDate ?: stringResource(R.string.share_a_few_more_details_no_end_date))
        }
    }
}
