package state

import com.drarivia.patternlib.LiveDataHolder

/** The state of a list's loads: set as each load is answered, to the server's message when it failed. */
class StateHolder {
    @JvmField
    val liveData = LiveDataHolder<String?>()
}
