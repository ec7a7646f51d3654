package com.drarivia.patternlib.compose.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.drarivia.patternlib.compose.config.BrandSecondary

/**
 * Class holding the built [AnnotatedString] and dispatching clicks
 * on its links to their callbacks given the click's location.
 */
class LinkTextHandler private constructor(
    private val data: ArrayList<LinkTextData>,
    private val annotatedString: AnnotatedString
) {
    /**
     * Invokes the callback of the link found at the clicked location, if any.
     * @param offset the click's location
     */
    fun handleOnClick(offset: Int) {
        // Every link entry is checked, so if annotations of several links cover the offset, each
        // of their callbacks runs.
        this.data.forEach {
            if (it is LinkData) {
                // A query with start and end both set to offset returns the annotations that cover
                // that character. The tag filter keeps only this link's own annotation.
                val annotation = annotatedString.getStringAnnotations(
                    tag = it.tag, start = offset, end = offset
                ).firstOrNull()
                // No annotation means the click fell outside this link, so nothing is invoked.
                annotation?.let { stringAnnotation ->
                    // Pass the annotated content and the link's url to its callback.
                    val onClick = it.onClick
                    val url = it.url
                    onClick(stringAnnotation.item, url)
                }
            }
        }
    }

    /**
     * The text for the component
     * @return the text for the component
     */
    @Composable
    fun text(): AnnotatedString {
        return this.annotatedString
    }

    /**
     * Builder class used to create a [LinkTextHandler].
     */
    class Builder {
        /**
         * Entries are appended to the text in the order they are added here.
         */
        private val data = arrayListOf<LinkTextData>()

        /**
         * Function used to add a clickable link.
         * @param text the text of the link
         * @param tag the tag of the link's string annotation
         * @param url the url passed to [onClick]
         * @param textDecoration the decoration of the link
         * @param onClick callback invoked with the annotation and the url when the link is clicked
         * @return the modified builder instance
         */
        fun add(
            text: String,
            tag: String,
            url: String,
            textDecoration: TextDecoration = TextDecoration.Underline,
            onClick: (String, String) -> Unit,
        ): Builder {
            this.data.add(
                LinkData(
                    text = text,
                    tag = tag,
                    url = url,
                    onClick = onClick,
                    textDecoration = textDecoration,
                )
            )
            // Returns the same builder so that calls can be chained.
            return this
        }

        /**
         * Function used to append plain text
         * @param text the text to append
         * @param color the text color
         * @return the modified builder instance
         */
        fun add(
            text: String,
            color: Color = Color.Unspecified,
        ) = apply {
            this.data.add(
                TextData(
                    text = text,
                    color = color
                )
            )
        }


        /**
         * Composable function used to generate the [LinkTextHandler].
         * @return the built [LinkTextHandler]
         */
        @Composable
        fun build(): LinkTextHandler {
            // The text is assembled in insertion order. Each entry adds its own styled span.
            val builtData = AnnotatedString.Builder().apply {
                this@Builder.data.forEach {
                    when (it) {
                        is LinkData -> {
                            AppendLink(
                                builder = this,
                                data = it
                            )
                        }

                        else -> {
                            // The sealed class has only LinkData and TextData, so anything that is
                            // not a link is TextData.
                            val text = it as TextData

                            this.withStyle(
                                style = SpanStyle(
                                    color = text.color
                                )
                            ) {
                                append(text.text)
                            }
                        }
                    }
                }
            }.toAnnotatedString()

            // The handler keeps this same list rather than a copy. Adding to the builder after
            // build() therefore changes what handleOnClick iterates.
            return LinkTextHandler(
                data = this.data,
                annotatedString = builtData
            )
        }

        /**
         * Composable function used to append a clickable link to an [AnnotatedString].
         * @param builder the [AnnotatedString.Builder] instance to use for the annotation.
         * @param data the [LinkData] instance to use for the annotation.
         */
        @Composable
        private fun AppendLink(builder: AnnotatedString.Builder, data: LinkData) {
            val text = data.text
            // The annotation is pushed before the style so it encloses the styled text. The pops
            // must happen in reverse order.
            builder.pushStringAnnotation(
                tag = data.tag,
                annotation = data.url
            )
            builder.pushStyle(
                SpanStyle(
                    color = data.linkColor,
                    textDecoration = data.textDecoration
                )
            ).also {
                // The try block guarantees the style is closed even if append throws.
                try {
                    builder.append(text)
                } finally {
                    // Pop the link style on every path
                    builder.pop(it)
                }
            }
            // pop() without an index closes the most recently opened entry. After the style pop
            // above, that entry is the annotation.
            builder.pop() // Closes the string annotation pushed above.
        }
    }

    /**
     * Abstract class defining common members and methods used to build an [AnnotatedString] instance
     * @property text the text of the [AnnotatedString]
     */
    sealed class LinkTextData(
        val text: String
    )

    /**
     * Sub-class defining members used to build an [AnnotatedString]
     * @property text the text of the [AnnotatedString]
     * @property tag the tag of the link's string annotation
     * @property url the url passed to [onClick]
     * @property linkColor the color of the link
     * @property onClick callback responsible for handling the click event on the link
     * @property textDecoration the decoration of the link
     */
    class LinkData(
        text: String,
        val tag: String,
        val url: String,
        val linkColor: Color = BrandSecondary.Blue.C700.color,
        val onClick: (String, String) -> Unit,
        val textDecoration: TextDecoration,
    ) : LinkTextData(text = text)

    /**
     * Sub-class defining members used to build an [AnnotatedString]
     * @property text the text of the [AnnotatedString]
     * @property color the color of the text
     */
    class TextData(
        text: String,
        val color: Color = Color.Unspecified,
    ) : LinkTextData(text = text)
}
