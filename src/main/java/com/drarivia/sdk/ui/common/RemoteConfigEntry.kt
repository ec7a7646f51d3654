package com.drarivia.sdk.ui.common

/** One row of the remote-config dashboard: a key and its active value. */
data class RemoteConfigEntry(val key: String, val value: String?)
