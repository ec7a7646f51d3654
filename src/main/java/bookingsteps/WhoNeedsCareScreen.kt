/*
 * Renders the "who needs care" step from the state's child list and holds no state of its own.
 * Every edit (count, a birth month, add, remove) only calls the caller's lambda, and the fields
 * show the new values once the caller's state changes. Next is enabled only when there is at least
 * one child and every entry is ChildValid.
 */
package bookingsteps

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.solmenix.ChildError
import app.solmenix.ChildValid
import app.solmenix.SolmeNixUiState
import com.drarivia.seeker.R
import jobscreens.DigitsField
import jobscreens.StepScreen

/**
 * The direct-to-booking step "who needs care": how many children, each child's birth month (MMyyyy) with its own
 * message when it is wrong, a row added or removed; Next once every child has a month that holds.
 */
@Composable
fun WhoNeedsCareScreen(
    state: SolmeNixUiState,
    onChildrenCountChanged: (Int) -> Unit,
    onAddChild: () -> Unit,
    onChildAgeChanged: (Int, String) -> Unit,
    onRemoveChild: (Int) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    val children = state.children
    // One ChildError, or any entry of another kind, keeps Next off; for example [ChildValid,
    // ChildError] gives false, and an empty list gives false too.
    val ready = children.isNotEmpty() && children.all { it is ChildValid }
    StepScreen(stringResource(R.string.paj_who_title), onPrevious, onNext, ready) {
        DigitsField(children.size.toString(), stringResource(R.string.search_number_of_children), 1) {
            // An empty or non-numeric entry is reported as 0, not as the previous count.
            onChildrenCountChanged(it.toIntOrNull() ?: 0)
        }
        // Each index is the child's position in this list, so the change and remove callbacks name
        // the row as it stood when drawn.
        children.forEachIndexed { index, entry ->
            val month = when (entry) {
                is ChildValid -> entry.child.birthMonthAndYear
                is ChildError -> entry.child.birthMonthAndYear
                else -> ""
            }
            // An entry that is neither ChildValid nor ChildError shows an empty month field.
            DigitsField(month, stringResource(R.string.paj_birth_month_label), 6) { onChildAgeChanged(index, it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (entry is ChildError) Text(stringResource(entry.error))
                TextButton(onClick = { onRemoveChild(index) }) { Text(stringResource(R.string.remove_child)) }
            }
        }
        TextButton(onClick = onAddChild) { Text(stringResource(R.string.add_another_child)) }
    }
}
