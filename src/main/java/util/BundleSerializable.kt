package util

import android.os.Bundle
import java.io.Serializable

/** The serializable value under the key when it is a T, through the typed lookup of API 33 and later. */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = getSerializable(key, T::class.java)
