// Stand-in for Firebase Analytics' Kotlin extensions (not served here): only what the app calls.
// The stand-in reaches nothing, so it needs no FirebaseApp and no context.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
