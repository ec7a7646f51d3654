package vm

/** The background-check screens' request service, built on the app's network component. */
class BackgroundCheckRepository(val networkComponent: Any?)
