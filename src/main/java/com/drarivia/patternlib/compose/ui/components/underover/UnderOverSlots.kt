package com.drarivia.patternlib.compose.ui.components.underover

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [UnderOver] under the specialist screens' names: the backdrop's colour and content, the cover, its header over its
 * body, and what stays at the foot ([trailing]).
 */
@Composable
fun UnderOver(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    backdropColor: Color,
    behavior: UnderOverBehavior,
    backdropContent: @Composable () -> Unit,
    coverHeader: @Composable () -> Unit,
    cover: @Composable () -> Unit,
    trailing: @Composable () -> Unit = {},
) = UnderOver(
    modifier = modifier,
    underBackgroundColor = backdropColor,
    overBackgroundColor = backgroundColor,
    behavior = behavior,
    underContent = backdropContent,
    overContent = {
        Column {
            coverHeader()
            cover()
        }
    },
    stickyContent = trailing,
)

/** [UnderOver] in the specialist FAQs' form: the [header] on the backdrop, the [body] on the cover. */
@Composable
fun UnderOver(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    backdropColor: Color,
    behavior: UnderOverBehavior,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
) = UnderOver(modifier, backgroundColor, backdropColor, behavior, backdropContent = header, coverHeader = {}, cover = body)
