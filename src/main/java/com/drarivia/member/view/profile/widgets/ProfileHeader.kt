package com.drarivia.member.view.profile.widgets

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.drarivia.member.R
import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.avatar.Avatar
import com.drarivia.patternlib.compose.ui.components.avatar.AvatarFallback
import com.drarivia.patternlib.compose.ui.components.avatar.AvatarSize
import com.drarivia.patternlib.compose.ui.components.image.AvatarSource

/**
 * Header component for the profile screen.
 * Displays profile picture, user name, and view/edit profile link.
 * Uses Care Design System for icons, typography, and colors.
 *
 * @param firstName User's first name
 * @param initialsForAvatar Avatar fallback text
 * @param profileAvatar Uri string of the profile image
 * @param showBackButton If true, shows back arrow
 * @param onViewEditClick Callback when "View/Edit Profile" is clicked
 * @param onProfileImageClick Callback when profile image or placeholder is clicked
 * @param onBackClick Callback when back button is clicked
 */
@Composable
fun ProfileHeader(
    firstName: String,
    initialsForAvatar: String,
    profileAvatar: String,
    showBackButton: Boolean,
    onViewEditClick: () -> Unit = {},
    onProfileImageClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // Children of this Box are layered in declaration order, so later children draw over earlier
    // ones; the Row is added last and sits above the background image, and the back button's
    // zIndex lifts it above both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
    ) {

        // The back button is only composed when requested; onBackClick is otherwise never invoked.
        if (showBackButton) {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier.padding(top = 48.dp).zIndex(1f),
            ) {
                // The tint replaces the icon's own colors with white. The null contentDescription
                // means accessibility services get no label from the icon itself.
                Icon(
                    painter = painterResource(id = R.mipmap.backbtn),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Crop scales the background to fill the full width, trimming overflow rather than
        // letterboxing.
        Image(
            painter = painterResource(id = R.drawable.seeker_dashboard_bg),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
        )

        // The 110.dp top padding pushes the name and avatar below the top area of the header.
        // SpaceBetween keeps the text at the start and the avatar at the end.
        Row(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 110.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {
            Column(Modifier, verticalArrangement = Arrangement.Bottom) {
                Text(
                    text = firstName,
                    color = CareTheme.colors.contentHeadingDefaultND,
                    style = CareTheme.typography.headline1,
                    textAlign = TextAlign.Start
                )
                // Only this link text is clickable; tapping the first name does nothing.
                Text(
                    text = stringResource(R.string.view_edit_profile),
                    color = BrandSecondary.Blue.C700.color,
                    style = CareTheme.typography.link3,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .clickable { onViewEditClick() }
                )
            }

            // The avatar is not rendered in previews
            val isInspectionMode = LocalInspectionMode.current
            // LocalInspectionMode is true in previews, so the Avatar and its Uri are skipped there
            // and the Row shows text only.
            if (!isInspectionMode) {
                // Uri.parse does not validate its input, so any string, including an empty one,
                // yields a Uri here.
                Avatar(
                    avatarSource = AvatarSource.Uri(Uri.parse(profileAvatar)),
                    size = AvatarSize.Medium,
                    failureFallback = AvatarFallback.Text(
                        initialsForAvatar, CareTheme.typography.headline3.copy(
                            color = Color.White
                        )
                    ),
                    modifier = Modifier
                        .clickable { onProfileImageClick() }
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewProfileHeader() {
    Column(Modifier) {
        // This preview passes an empty avatar string and relies on the default no-op callbacks.
        ProfileHeader(
            firstName = "Bar",
            initialsForAvatar = "B F.",
            profileAvatar = "",
            showBackButton = true
        )
    }
}
