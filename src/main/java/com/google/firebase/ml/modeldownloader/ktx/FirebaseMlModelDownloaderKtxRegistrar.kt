package com.google.firebase.ml.modeldownloader.ktx

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

internal class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {
  /**
   * Registers no services, only a component that reports this library's name and version.
   */
  override fun getComponents(): List<Component<*>> {
    return listOf(
        LibraryVersionComponent.create(LIBRARY_NAME_KTX, LIBRARY_VERSION_KTX));
  }

  /**
   * These two values are what gets reported for the ktx library.
   */
  companion object {
    /** A unique name identifying the firebase-ml-modeldownloader-ktx library. */
    private val LIBRARY_NAME_KTX: String = "firebase-ml-modeldownloader-ktx"
    /** The current version of the firebase-ml-modeldownloader-ktx library. */
    private val LIBRARY_VERSION_KTX: String = "24.0.4"
  }
}
