package androidx.recyclerview.widget

/**
 * The app's merged snap helper: kind 0 snaps a horizontal list one card at a time (the booking
 * cards' carousel); a attaches it to the list.
 */
class t0_2(val kind: Int) : PagerSnapHelper() {
    fun a(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
}
