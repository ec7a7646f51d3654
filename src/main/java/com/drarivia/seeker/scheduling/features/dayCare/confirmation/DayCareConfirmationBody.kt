/*
 * Lays out the day-care lead confirmation as one padded full-width column: a headline title, a
 * body text, then a link line. The link's text comes from the hosting fragment's buildLinkText,
 * which is given the intro, the link words and the URL, all as string resources, and LinkText
 * draws the result.
 */
package com.drarivia.seeker.scheduling.features.dayCare.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.banner.LinkText
import com.drarivia.seeker.scheduling.R
import com.drarivia.seeker.scheduling.features.dayCare.confirmation.viewmodel.DayCareConfirmationViewModel

/** The day-care lead's confirmation: the request is sent, the centres answer, and a link to what happens next. */
@Composable
fun ConfirmationBody(fragment: DayCareConfirmationFragment, viewModel: DayCareConfirmationViewModel) {
    // The whole width is used, with 24dp of padding on every side.
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(text = stringResource(R.string.day_care_confirmation_title), style = CareTheme.typography.headline3)
        // Equal 12dp gaps separate the title, the body and the link.
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = stringResource(R.string.day_care_confirmation_body), style = CareTheme.typography.body3)
        Spacer(modifier = Modifier.height(12.dp))
        // The resolved strings go in as intro, link words, then URL, which is the order
        // buildLinkText takes them.
        LinkText(
            fragment.buildLinkText(
                stringResource(R.string.day_care_confirmation_link_intro),
                stringResource(R.string.day_care_confirmation_link),
                stringResource(R.string.day_care_confirmation_link_url),
            )
        )
    }
}
