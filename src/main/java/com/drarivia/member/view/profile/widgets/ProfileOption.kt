/*
 * Declares a sealed set of four singleton profile options and a composable that draws one tappable
 * option row: a top spacer, the label followed by a chevron, a bottom spacer and, by default, a
 * 1dp divider. The composable takes a plain label and a click callback rather than an option
 * value. The preview renders one row in night mode.
 */
package com.drarivia.member.view.profile.widgets

import androidx.compose.runtime.Stable
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.divider.HooplaDivider

/**
 * Because the class is sealed, its subclasses are fixed at compile time, so a when over it needs
 * no else branch once every subclass is covered.
 */
@Stable
sealed class ProfileOption {
    @Stable
    object AccountSettings : ProfileOption()

    @Stable
    object Help : ProfileOption()

    @Stable
    object SafetyCenter : ProfileOption()

    @Stable
    object PaymentCenter : ProfileOption()
}

/**
 * Preview of a single profile option row.
 */
@Preview(
    name = "NightModeTest",
    group = "2",
    widthDp = 414,
    heightDp = 896,
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PreviewProfileOption() {
    // The trailing lambda binds to onClick, and showDivider keeps its default of true, so the
    // preview shows the divider.
    ProfileOption("Foo") {}
}

@Composable
fun ProfileOption(
    text: String,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    // The padding comes before clickable, so the 24dp side margins fall outside the click and
    // ripple area.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clickable { onClick.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // With Arrangement.Start and no weight on the text, the chevron sits right after the
            // label rather than at the row's far end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    color = BrandPrimary.Navy.C900.color,
                    style = CareTheme.typography.body1
                )

                // The 4dp top padding is applied inside the 20dp size, so the icon draws in a
                // 20x16dp area shifted 4dp down.
                Icon(
                    painter = painterResource(R.drawable.push_chevron),
                    modifier = Modifier
                        .size(20.dp)
                        .padding(top = 4.dp),
                    tint = BrandPrimary.Navy.C800.color,
                    contentDescription = null)

            }
        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // When false, the bottom spacer is the row's last element.
        if (showDivider) {
            HooplaDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
            )
        }
    }
}
