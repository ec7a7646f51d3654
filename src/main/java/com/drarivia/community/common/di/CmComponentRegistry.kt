package com.drarivia.community.common.di

import com.drarivia.community.discussions.di.CmComponentHelper

/** Where the community screens find the helper that injects them. */
object CmComponentRegistry {
    fun getComponentHelper(): CmComponentHelper = CmComponentHelper
}
