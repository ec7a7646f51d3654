@file:JvmName("NetworkComponents")

package network

import app.db.AppComponentHolder

/** The app's network component, as the review form hands it to its request. */
val networkComponent: Any? get() = AppComponentHolder.networkComponent
