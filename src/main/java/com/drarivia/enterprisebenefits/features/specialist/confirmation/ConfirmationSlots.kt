/*
 * Supplies the pieces of the specialist confirmation screen as composables grouped in four
 * objects: a fixed 48dp spacer, a 64dp filled circle, a headline read from a string resource, and
 * a body text passed in as a plain string. Each call emits one element and keeps no state, so the
 * caller's own layout decides how they are arranged.
 */
package com.drarivia.enterprisebenefits.features.specialist.confirmation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme

/** The space above the confirmation's art. */
object Section {
    @Composable
    fun drawSection() = Spacer(Modifier.height(48.dp))
}

/** The confirmation's art: a plain placeholder, one solid green circle. */
object Module {
    /**
     * The background is applied after size, so the circle fills exactly the 64dp square the spacer
     * takes up.
     */
    @Composable
    fun drawModule() = Spacer(Modifier.size(64.dp).background(Color(0xFF2E7D32), CircleShape))
}

/** The confirmation's headline. */
object Header {
    /**
     * Takes a resource id, not text, and resolves it during composition with stringResource.
     */
    @Composable
    fun drawHeader2(@StringRes text: Int) = Text(
        text = stringResource(text),
        modifier = Modifier.padding(top = 24.dp),
        color = CareTheme.colors.textHeader,
        style = CareTheme.typography.headline1
    )
}

/** The confirmation's text under the headline. */
object LayoutDivider {
    @Composable
    fun drawDescription(contentInfo: String) = Text(
        text = contentInfo,
        modifier = Modifier.padding(top = 12.dp),
        color = CareTheme.colors.textPrimary,
        style = CareTheme.typography.body1
    )
}
