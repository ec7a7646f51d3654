package filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.drarivia.patternlib.compose.ui.CareTheme

/** The footer under a list's filters: the text its owner gives, which opens the owner's next step when tapped. */
@Composable
fun JoblistingsFiltersFooter(text: () -> String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text(), color = CareTheme.colors.textPrimary, style = CareTheme.typography.body2)
    }
}
