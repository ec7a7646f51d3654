/*
 * A singleton function that fetches the profile component from ComponentHolder on every call.
 */
package com.drarivia.member.view.profile

import injection.ProfileComponentFactory as ComponentHolder
import uh.ProfileComponent

object ComponentFactory: () -> ProfileComponent {
    override fun invoke(): ProfileComponent = ComponentHolder.component()
}
