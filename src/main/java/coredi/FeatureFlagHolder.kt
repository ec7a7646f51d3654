package coredi

import app.db.AppComponentHolder

/** The app's network and feature-flag components, as the start set them, for the screens that build their own over them. */
object FeatureFlagHolder {
    val networkComponent get() = AppComponentHolder.networkComponent

    val featureFlagComponent get() = AppComponentHolder.featureFlagComponent
}
