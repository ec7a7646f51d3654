package com.drarivia.patternlib.compose.ui.components.alert

/**
 * Action Sheet option for user choice
 *
 * @property title Content title / label
 * @property onClick Option click callback
 */
sealed class ActionSheetOption {
    /**
     * The label shown for this option.
     */
    abstract val title: String
    /**
     * Called when the option row is tapped.
     */
    abstract val onClick: () -> Unit

    /**
     * The subtype only sets the text color in ActionSheet: Normal blue, Neutral navy, Destructive
     * red.
     */
    class Normal(override val title: String, override val onClick: () -> Unit) : ActionSheetOption()
    class Neutral(override val title: String, override val onClick: () -> Unit) : ActionSheetOption()
    class Destructive(override val title: String, override val onClick: () -> Unit) : ActionSheetOption()
}
