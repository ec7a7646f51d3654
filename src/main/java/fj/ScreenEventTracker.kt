package fj

/** The attributes of the paid-basic intro's screen event. */
class ScreenEventTracker : HashMap<String, Any>() {
    init {
        put("screen_name", "paid basic intro")
    }
}
