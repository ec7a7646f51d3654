package jobpost

/** The post-a-job steps (PostAJobActivity) as its view model drives them: the screen shown, the step events, an alert. */
enum class PostAJobScreen {
    ZIPCODE, CHILD_DETAILS, WHEN_DO_YOU_NEED_CARE, TYPE_OF_CARE, SELECT_ANYTHING_THAT_APPLIES_TO_YOU,
    YOUR_IDEAL_CAREGIVER_IS, ANYTHING_ELSE, SHARE, UPGRADE_SCREEN
}

/** A step's answer: go on (NEXT) or back (PREVIOUS). */
enum class NavigationEvent { NEXT, PREVIOUS }

/** What the steps show: the screen. */
data class PostAJobUiState(val initialScreen: PostAJobScreen)

/** An alert over the steps: its title, its text (none) and its picture. */
data class AlertData(val title: String, val description: String?, val drawable: Int)
