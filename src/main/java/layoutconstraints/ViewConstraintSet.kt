package layoutconstraints

import androidx.constraintlayout.widget.ConstraintSet

/** One view's constraints in a [ViewConstraintSet]. */
typealias ConstraintEntry = ConstraintSet.Constraint

/** A ConstraintSet whose entries, by view id, can be read and added before it is applied. */
class ViewConstraintSet : ConstraintSet() {
    /** The set's own table of entries (the library keeps it private). */
    @Suppress("UNCHECKED_CAST")
    val constraints: HashMap<Int, ConstraintEntry>
        get() = ConstraintSet::class.java.getDeclaredField("mConstraints").apply { isAccessible = true }
            .get(this) as HashMap<Int, ConstraintEntry>
}
