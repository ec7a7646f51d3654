package com.drarivia.patternlib.compose.ui

/**
 * The look a CareTheme is built in: Theme1 is the plain (white) one, Theme2Fresh has the fresh
 * backdrop behind its content.
 */
enum class Theme {
    Theme1,
    Theme2Fresh
}
