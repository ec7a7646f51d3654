/*
 * Draws a full-screen hourly rate picker from the given state: a title row with a close button, a
 * stepper row, a full-width pay-rates button, then the caller's content, stacked 16dp apart inside
 * 24dp padding. The composable keeps no rate of its own. The steppers only report a formatted
 * string to onRateChanged, and the number shown changes only when the caller passes a new state.
 */
package ratepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarivia.android.careview.R
import hourlyrate.HourlyRateState

/**
 * The hourly-rate picker: the rate as "$25/hr", a step down and up (each handing the new rate in that form to
 * onRateChanged, never below $0/hr), the way on to the pay rates and a close; content goes below them.
 */
@Composable
fun HourlyRateContent(
    state: HourlyRateState?,
    onDismiss: () -> Unit,
    onRateChanged: (String) -> Unit,
    onPayRatesClicked: () -> Unit,
    content: @Composable () -> Unit
) {
    // A null state shows 0 and the steppers count from 0.
    val rate = state?.rate ?: 0
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.hourly_rate_title), fontSize = 20.sp)
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.hourly_rate_close)) }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically) {
                // The rate never goes below zero: rate 25 sends "$24/hr", and rate 0 sends "$0/hr"
                // again instead of a negative rate.
                TextButton(onClick = { onRateChanged("$${maxOf(rate - 1, 0)}/hr") }) { Text("−", fontSize = 24.sp) }
                // The first $ is a literal dollar sign and $rate is the template, so 25 renders as
                // "$25/hr".
                Text("$$rate/hr", fontSize = 28.sp)
                // The rate has no upper bound; 25 sends "$26/hr".
                TextButton(onClick = { onRateChanged("$${rate + 1}/hr") }) { Text("+", fontSize = 24.sp) }
            }
            Button(onClick = onPayRatesClicked, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.hourly_rate_pay_rates))
            }
            content()
        }
    }
}
