package childitems

import childmodels.ChildModel

/**
 * One child of the day-care lead form: the child (its details, as the form's rows and date-of-birth fields read it)
 * and whether it is picked for the lead (showDob).
 */
class SelectableChild(val child: ChildModel, var showDob: Boolean) {
    val details: ChildModel
        get() = child
}
