package ad

import com.drarivia.android.careview.R

/**
 * How a backup-care emergency contact is related to the member: the pill id and its label.
 */
enum class RelationshipType(val id: String, val labelResId: Int) {
    PARENT("PARENT", R.string.relationship_parent),
    GRANDPARENT("GRANDPARENT", R.string.relationship_grandparent),
    RELATIVE("RELATIVE", R.string.relationship_relative),
    FRIEND("FRIEND", R.string.relationship_friend),
    OTHER("OTHER", R.string.relationship_other)
}
