package zp

import vq.FirebaseManagerImpl

/** The app's component holder as the classic dashboard cards reach it: its graph, which holds the remote settings' manager. */
class Components private constructor() {

    /** The graph's members the cards read. */
    class Graph {
        val firebaseManager: Any = FirebaseManagerImpl()
    }

    private val graph = Graph()

    fun component(): Graph = graph

    companion object {
        @JvmStatic
        val instance = Components()
    }
}
