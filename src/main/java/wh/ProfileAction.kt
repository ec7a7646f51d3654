package wh

/** An action of the caregiver profile's toolbar, as ToolbarActionListener takes it; ProfileActionPrivate is the private/public one. */
sealed class ProfileAction
object ProfileActionPrivate : ProfileAction()
