package availability

import com.drarivia.scheduling.utils.ViewState

/** The availability flows' steps as they are done: each step's shared ViewState, kept by its kind once it is updated. */
class ViewStateStore private constructor() {

    private val states = LinkedHashMap<Class<out ViewState>, ViewState>()

    fun update(state: ViewState) {
        states[state.javaClass] = state
    }

    companion object {
        private val instance = ViewStateStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
