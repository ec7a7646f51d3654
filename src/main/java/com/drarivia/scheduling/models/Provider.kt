package com.drarivia.scheduling.models

import e40.p_2
import e40.u_2

/**
 * imageURL is nullable, so a missing or null key yields a Provider with a null image.
 */
@u_2(generateAdapter = true)
data class Provider(
    @p_2(name = "imageURL") val imageURL: String?
)
