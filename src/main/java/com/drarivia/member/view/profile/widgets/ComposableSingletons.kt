package com.drarivia.member.view.profile.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.R
import com.drarivia.patternlib.compose.config.BrandPrimary

// Back button icon shown in the profile header
internal val backButtonIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = "Back Button Icon",
        modifier = Modifier.size(24.dp),
        tint = BrandPrimary.Navy.C800.color,
    )
}
