package com.drarivia.enterprisebenefits.features.specialist.information

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.specialist.contact.SpecialistContactInfoFragmentArgs
import com.drarivia.enterprisebenefits.features.specialist.information.viewmodel.SpecialistInformationViewModel

/** The step's app bar: the back arrow, which goes back to the previous step. */
@Composable
fun OverSlot(host: SpecialistInformationFragment) = StepBackArrow(host)

/** A specialist step's back arrow, which goes back to the previous step. */
@Composable
fun StepBackArrow(host: Fragment) {
    Image(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.enterprise_back),
        modifier = Modifier
            .padding(16.dp)
            .size(24.dp)
            .clickable { host.findNavController().navigateUp() }
    )
}

/** The step's title. */
@Composable
fun InformationHeaderSlot(host: SpecialistInformationFragment) {
    Text(
        text = host.getString(R.string.specialist_information_title),
        fontSize = 24.sp,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
    )
}

/**
 * What the member needs help with: the text goes into the request's information as it is typed.
 */
@Composable
fun InformationBodySlot(
    host: SpecialistInformationFragment,
    viewModel: SpecialistInformationViewModel,
    keyboardController: SoftwareKeyboardController?,
) {
    val request = viewModel.specialistRequestState.value
    Column(modifier = Modifier.padding(24.dp)) {
        OutlinedTextField(
            value = request.information,
            onValueChange = { text -> viewModel.specialistRequestState.value = request.copy(information = text) },
            label = { Text(host.getString(R.string.specialist_information_hint)) },
            minLines = 4,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Continue: hides the keyboard and sends the step's event, the way on to the contact details with
 * the request so far; enabled once some information is typed.
 */
@Composable
fun FooterSlot(
    viewModel: SpecialistInformationViewModel,
    keyboardController: SoftwareKeyboardController?,
) {
    val request = viewModel.specialistRequestState.value
    Button(
        onClick = {
            keyboardController?.hide()
            viewModel.mutableEvents.value = ToContactInfo(SpecialistContactInfoFragmentArgs(request).toBundle())
        },
        enabled = request.information.isNotBlank(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        Text(stringResource(R.string.specialist_information_continue))
    }
}

/** The graph's action from the information step to the contact details step. */
private class ToContactInfo(override val arguments: Bundle) : NavDirections {
    override val actionId: Int = R.id.action_specialist_information_fragment_to_specialist_contact_info_fragment
}
