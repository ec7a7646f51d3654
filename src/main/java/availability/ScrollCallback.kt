package availability

/** Hears the availability calendar's vertical scroll (ObservableScrollView's listeners). */
interface ScrollCallback {
    fun onScrollChanged()
}
