/*
 * Singleton function object that returns whatever ProfileComponentFactory.create() produces on
 * each call.
 */
package com.drarivia.member.view.profile

import injection.ProfileComponentFactory
import uh.ProfileComponent

/**
 * Provides the profile component.
 */
internal object ProfileComponentProvider : () -> ProfileComponent {
    override fun invoke(): ProfileComponent = ProfileComponentFactory.create()
}
