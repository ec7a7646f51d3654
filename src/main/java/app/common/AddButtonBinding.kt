package app.common

import android.view.View

/**
 * The parts of a face pile its setFaces works on: the row the faces are added to (container, also
 * the content view whose context makes new faces) and the faces taken out, kept to be used again.
 */
class AddButtonBinding(root: View) {
    @JvmField
    val container: Any = root

    @JvmField
    val contentView: Any = root

    @JvmField
    val recycledViews: Any = ArrayList<View>()
}
