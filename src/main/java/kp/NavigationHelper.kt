package kp

import c8.NavigationRouter

/** The seeker's pet-care lead navigation, over its router. */
class NavigationHelper(val router: NavigationRouter)
