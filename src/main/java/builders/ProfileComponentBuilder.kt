package builders

import components.ProfileComponent
import components.ProfileComponentImpl

/** Builds the member's own profile screen's graph (CareProfileFragment's). */
class ProfileComponentBuilder {
    fun build(): ProfileComponent = ProfileComponentImpl()
}
