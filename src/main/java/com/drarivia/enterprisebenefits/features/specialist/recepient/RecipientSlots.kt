/*
 * Draws the recipient step of a specialist request: a back arrow that runs the given handler, the
 * step's question, a radio list of recipients and a continue button. The list keeps the picked row
 * in its own remembered state and reports each pick through its callback. The button's enabled
 * flag comes only from its caller, and nothing in this file ties it to the list.
 */
package com.drarivia.enterprisebenefits.features.specialist.recepient

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRecipient

/** The step's app bar over the backdrop: the back arrow. */
@Composable
fun Header(navigationHandler: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.enterprise_back),
        modifier = Modifier.padding(16.dp).size(24.dp).clickable(onClick = navigationHandler)
    )
}

/** The step's question. */
@Composable
fun CoverHeader() {
    Text(
        text = stringResource(R.string.specialist_recipient_title),
        fontSize = 24.sp,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
    )
}

/** Whom the help is for, one choice a row; picking one tells [enabledCallback]. */
@Composable
fun ListContent(recipients: List<SpecialistRecipient>, density: Density, enabledCallback: (SpecialistRecipient) -> Unit) {
    // The pick starts at none and lives in state remembered by this call. It survives
    // recomposition but is lost once the composable leaves the tree, and it is never read back
    // from the caller.
    var picked by remember { mutableStateOf<SpecialistRecipient?>(null) }
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        // The row and its radio button share one choose action. Tapping either records the pick
        // and calls the callback again, even when that recipient is already picked.
        recipients.forEach { recipient ->
            val choose = {
                picked = recipient
                enabledCallback(recipient)
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable(onClick = choose).padding(vertical = 8.dp)
            ) {
                // Selection is decided by equality with the remembered pick, so recipients that
                // are equal by their equals would all show as selected.
                RadioButton(selected = picked == recipient, onClick = choose)
                // The label depends only on familyMember, so every family recipient shows the same
                // text.
                Text(
                    stringResource(
                        if (recipient.familyMember) R.string.specialist_recipient_family else R.string.specialist_recipient_myself
                    )
                )
            }
        }
    }
}

/** The step's continue, on once a choice is made. */
@Composable
fun PrimaryButton(value: String, primaryButtonEnable: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // The padding is added after the caller's modifier, so it sits inside whatever that modifier
    // sets.
    Button(onClick = onClick, enabled = primaryButtonEnable, modifier = modifier.padding(24.dp)) {
        Text(value)
    }
}
