package suggestions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stand-in for the place-search suggestions under an address field. The places service the list would ask is outside
 * the app and answers nothing here, so it offers no suggestion; [onSelected] (with the address picked) and [onDone]
 * are what a picked row would call.
 */
@Composable
fun AddressSuggestions(onSelected: (String) -> Unit, modifier: Modifier = Modifier, onDone: () -> Unit) {
}
