package links

/** The deep link waiting to be followed once the member is signed in; blank when there is none. */
object DeepLinkState {
    @JvmField
    var value: String = ""
}
