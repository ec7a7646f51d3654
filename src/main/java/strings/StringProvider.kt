package strings

/** The app's strings by resource id, for the view models that build texts. */
fun interface StringProvider {
    fun getString(id: Int): String
}
