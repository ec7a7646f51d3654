package com.drarivia.seeker.enrollment.childCareEnrollment

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.drarivia.seeker.R

/** The bar over the enrollment's steps: a close button that leaves the enrollment. */
@Composable
fun EnrollmentToolbar(onClose: () -> Unit) {
    IconButton(onClick = onClose) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
    }
}
