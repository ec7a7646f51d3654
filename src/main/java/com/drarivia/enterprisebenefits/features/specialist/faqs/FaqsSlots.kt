/*
 * Builds the two parts of the specialist FAQs screen for its fragment. The header holds the shared
 * back arrow and the title. The content lists the question-and-answer pairs read from the view
 * model's faqs.
 */
package com.drarivia.enterprisebenefits.features.specialist.faqs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.specialist.faqs.viewmodel.SpecialistFaqsViewModel
import com.drarivia.enterprisebenefits.features.specialist.information.StepBackArrow

/** The FAQs' back arrow, which goes back to the previous step, and title. */
@Composable
fun FaqsHeaderSlot(host: SpecialistFaqsFragment) {
    Column {
        StepBackArrow(host)
        // host.getString goes through the fragment's context, so this slot needs the fragment
        // attached when it composes.
        Text(
            text = host.getString(R.string.specialist_faqs_title),
            fontSize = 24.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        )
    }
}

/** Each question with its answer under it. */
@Composable
fun FaqsContentSlot(host: SpecialistFaqsFragment, viewModel: SpecialistFaqsViewModel) {
    Column(modifier = Modifier.padding(24.dp)) {
        // Each entry is split into question and answer, with the question shown in bold. An empty
        // list leaves only the padded, empty column.
        viewModel.faqs.value.forEach { (question, answer) ->
            Text(text = question, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
            Text(text = answer, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
