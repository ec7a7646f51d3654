package actions

/** Pick a profile photo from the camera roll. */
object AddPhotoAction : DashboardAction
