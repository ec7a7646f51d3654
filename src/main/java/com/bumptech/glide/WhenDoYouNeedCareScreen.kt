/*
 * Shows the post-a-job step that asks whether care is recurring or one time. The pick is kept in
 * remembered state. Each option row is marked when it matches that pick and sets the pick when
 * tapped.
 */
package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.drarivia.postajob.R
import jobdetails.WhenDoYouNeedCare
import jobscreens.OptionRow
import jobscreens.StepScreen

/** The post-a-job step "when do you need care": recurring or one time. */
@Composable
fun WhenDoYouNeedCareScreen(onNext: () -> Unit, onPrevious: () -> Unit) {
    // Starts as null, so StepScreen is told that no choice exists until a row is tapped.
    val picked = remember { mutableStateOf<WhenDoYouNeedCare?>(null) }
    StepScreen(stringResource(R.string.paj_when_title), onPrevious, onNext, picked.value != null) {
        OptionRow(stringResource(R.string.paj_when_recurring), picked.value == WhenDoYouNeedCare.RECURRING) {
            picked.value = WhenDoYouNeedCare.RECURRING
        }
        OptionRow(stringResource(R.string.paj_when_one_time), picked.value == WhenDoYouNeedCare.ONE_TIME) {
            picked.value = WhenDoYouNeedCare.ONE_TIME
        }
    }
}
