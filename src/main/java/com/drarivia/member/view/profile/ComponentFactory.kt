package com.drarivia.member.view.profile

import app.core.profile.di.ComponentHolder
import app.core.profile.di.ProfileComponent

/**
 * Supplies the profile component from the shared holder, so each call returns whatever the holder
 * currently holds.
 */
object ComponentFactory: () -> ProfileComponent {
    override fun invoke(): ProfileComponent = ComponentHolder.component()
}
