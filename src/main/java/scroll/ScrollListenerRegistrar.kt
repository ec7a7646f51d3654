package scroll

import ui.ScrollSyncListener

/** Registers [listener] on the scroll view it keeps in step, when it is made. */
class ScrollListenerRegistrar(listener: ScrollSyncListener) {
    init {
        listener.scrollView.setOnScrollChangeListener(listener)
    }
}
