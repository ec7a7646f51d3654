/*
 * Selects the grey or blue background in MessageBubble.
 */
package com.drarivia.patternlib.compose.ui.components.bubble

enum class MessageType {
    Incoming,
    Outgoing,
}
