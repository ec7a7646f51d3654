package o3

import androidx.navigation.NavOptions

/**
 * A navigation's options in the order the navigation library keeps them: single top, restore state, the
 * destination to pop up to (inclusive, saving its state) and the four animations (-1 for none).
 */
class l0_2(
    singleTop: Boolean,
    restoreState: Boolean,
    popUpToId: Int,
    popUpToInclusive: Boolean,
    popUpToSaveState: Boolean,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int
) {
    val options: NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(singleTop)
        .setRestoreState(restoreState)
        .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()
}
