package bookingchildren

import com.drarivia.scheduling.bookingCreate.children.model.BookingChild

/**
 * The children an editor list started from: new children get ids of their own (new-1, new-2, ...), the ids of stored
 * children removed are kept, and a stored child whose name or date of birth differs from the start counts as updated.
 */
class ChildListManager(list: List<BookingChild>) {
    private val original = list.associateBy { it.childId }
    private val deleted = LinkedHashSet<String>()
    private var created = 0

    fun newChild(): BookingChild = BookingChild(NEW_PREFIX + (++created), "", "")

    fun isNewChild(child: BookingChild): Boolean = child.childId !in original

    fun isNotNewChild(childId: String): Boolean = childId in original

    fun addDeletedItem(childId: String) {
        deleted.add(childId)
    }

    fun getDeletedItems(): Set<String> = deleted

    fun getUpdatedChildren(children: List<BookingChild>): List<BookingChild> =
        children.filter { child -> original[child.childId]?.let { it != child } ?: false }

    companion object {
        const val NEW_PREFIX = "new-"
    }
}
