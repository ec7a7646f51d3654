/*
 * Renders an avatar by handing the source's value to ImageLoader and filling its placeholder,
 * loading, success and failure slots. The chain appended to the caller's modifier sets the avatar
 * to size.value and paints backgroundColor in size.shape, so each slot draws inside that same
 * area. The success slot turns the loaded drawable into a bitmap and keeps a BitmapPainter
 * remembered per bitmap, then clips it to the shape. Each piece carries an AvatarTag so tests can
 * tell which slot is showing. On failure the AvatarFallback subclass picks an icon, text or
 * painter, and null leaves only the coloured shape.
 */
package com.drarivia.patternlib.compose.ui.components.avatar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.components.image.AvatarSource
import com.drarivia.patternlib.compose.ui.components.image.ImageLoader
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.compose.runtime.remember
import androidx.compose.material.Icon
import androidx.compose.material.Text

/**
 * 头像.
 *
 * @param modifier Modifier
 * @param avatarSource AvatarSource 头像来源
 * @param placeholder Int 占位图(Drawable)
 * @param size AvatarSize 头像尺寸
 * @param contentScale ContentScale 头像缩放
 * @param contentDescription String 内容描述
 * @param loggingEnabled Boolean 是否开启日志
 * @param failureFallback AvatarFallback 加载失败时的回退内容
 * @param backgroundColor Color 头像背景色
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    avatarSource: AvatarSource,
    @DrawableRes placeholder: Int = 0,
    size: AvatarSize = AvatarSize.Small,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    loggingEnabled: Boolean = false,
    failureFallback: AvatarFallback? = null,
    backgroundColor: Color = Neutral.Grey.C400.color,
) {
    // The background is painted before the size is set. With the default Small size, this gives a
    // 32dp grey circle behind whatever slot is shown.
    ImageLoader(
        imageSource = avatarSource.value,
        modifier = modifier
            .testTag(AvatarTag.AvatarTestTag)
            .background(color = backgroundColor, shape = size.shape)
            .size(size = size.value),
        enableLogging = loggingEnabled,
        placeholder = {
            if (placeholder != 0) {
                // Zero is the default and means no placeholder, so nothing is drawn rather than
                // asking painterResource for resource 0. The empty loading slot also draws
                // nothing.
                Image(
                    painter = painterResource(id = placeholder),
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .testTag(AvatarTag.PlaceholderTestTag)
                        .fillMaxSize(),
                    contentScale = contentScale,
                )
            }
        },
        loading = {},
        success = {
            val imageBitmap = it.drawable.toBitmap().asImageBitmap()
            val painter = remember(imageBitmap) { BitmapPainter(imageBitmap) }
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .testTag(AvatarTag.SuccessTestTag)
                    .fillMaxSize()
                    .clip(size.shape),
                contentScale = contentScale,
                alignment = Alignment.Center,
            )
        },
        failure = {
            Box(
                modifier = Modifier
                    .testTag(AvatarTag.FailureTestTag)
                    .background(color = backgroundColor, shape = size.shape)
                    .size(size = size.value),
            ) {
                // Icon and Text are centred at their own size. Painter fills the box with
                // contentScale and is clipped to the shape. A null fallback reaches else, leaving
                // an empty box on the background colour. The surrounding Box repeats the
                // background and size so the failure view keeps the avatar's shape.
                when (failureFallback) {
                    is AvatarFallback.Icon -> Icon(
                        imageVector = failureFallback.icon,
                        contentDescription = contentDescription,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag(AvatarTag.IconFallbackTestTag),
                    )

                    is AvatarFallback.Text -> Text(
                        text = failureFallback.text,
                        style = failureFallback.style,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag(AvatarTag.TextFallbackTestTag),
                    )

                    is AvatarFallback.Painter -> Image(
                        painter = failureFallback.painter,
                        contentDescription = contentDescription,
                        modifier = Modifier
                            .testTag(AvatarTag.ImageFallbackTestTag)
                            .fillMaxSize()
                            .clip(size.shape),
                        contentScale = contentScale,
                    )

                    else -> Unit
                }
            }
        }
    )
}

/**
 * Sample call that uses the defaults: a Small avatar loaded from a remote URI.
 */
@Composable
private fun PreviewWithLetter() {
    // If the load fails, the text fallback shows the letters MF centred on the grey circle.
    Avatar(
        avatarSource = AvatarSource.Uri("https://google.com".toUri()),
        failureFallback = AvatarFallback.Text(text = "MF", style = TextStyle.Default),
    )
}
