package c8

/** Where the seeker's pet-care lead steps are routed; the screen hands it to its navigation helper. */
class NavigationRouter
