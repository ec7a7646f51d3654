package g.a.a.e0

/** The address models of the location picker: an address picked, by its lines (any may be absent). */
object AddressModels {
    class Address(val line1: String?, val line2: String?, val line3: String?)
}
