package models

/** The Hoopla background check information step's presenter; the step holds it, its view model does the work. */
class ActionClickListener
