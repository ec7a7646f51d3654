/*
 * Builds a scrollable profile screen from a header, four option rows and a centered log-out
 * button. The screen holds no state of its own beyond the scroll position. Every tap is passed to
 * a caller-supplied lambda. Option rows report which entry was tapped through one shared callback
 * with a ProfileOption value, so the caller decides what each tap does.
 */
package com.drarivia.member.view.profile.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonSecondaryOutlined
import app.res.StringResources as CommonStringIds
import strings.StringIds

@Preview
@Composable
fun PreviewProfileScreen() {
    ProfileScreen("Bar", "BF", "", showBackButton = true)
}

/**
 * Every callback defaults to a no-op, so callers wire only the ones they need, and the preview
 * passes none.
 */
@Composable
fun ProfileScreen(
    firstName: String,
    initials: String,
    avatarUrl: String,
    showBackButton: Boolean,
    onViewEditClick: () -> Unit = {},
    onProfileImageClick: () -> Unit = {},
    onOptionClick: (ProfileOption) -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The scroll state is remembered, so the scroll position survives recomposition and the
    // content can still be reached on short screens.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        ProfileHeader(
            firstName = firstName,
            initialsForAvatar = initials,
            profileAvatar = avatarUrl,
            showBackButton = showBackButton,
            onViewEditClick = onViewEditClick,
            onProfileImageClick = onProfileImageClick,
            onBackClick = onBackClick
        )

        Spacer(Modifier.height(20.dp))

        ProfileOption(
            text = stringResource(StringIds.account_settings)
        ) {
            // Each row's trailing lambda maps its tap to a fixed ProfileOption, which keeps all
            // rows on one callback.
            onOptionClick(ProfileOption.AccountSettings)
        }

        ProfileOption(
            text = stringResource(CommonStringIds.safety_center)
        ) {
            onOptionClick(ProfileOption.SafetyCenter)
        }

        ProfileOption(
            text = stringResource(StringIds.ni_payment_center)
        ) {
            onOptionClick(ProfileOption.PaymentCenter)
        }

        // Last entry in the list, so no divider below it
        ProfileOption(
            text = stringResource(StringIds.help),
            showDivider = false
        ) {
            onOptionClick(ProfileOption.Help)
        }

        Spacer(Modifier.height(32.dp))

        // Alignment works here because the modifier is built inside the Column's scope, and the
        // width is fixed rather than filling the row.
        LargeButtonSecondaryOutlined(
            text = stringResource(StringIds.log_out),
            onClick = { onLogoutClick() },
            modifier = Modifier.align(Alignment.CenterHorizontally).width(130.dp)
        )

        Spacer(modifier = Modifier.height(32.dp))
    }
}
