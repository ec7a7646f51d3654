package firstscreen

/** The answers of the child-care enrollment's step, as its flow keeps them (none at the start). */
class FirstScreenState private constructor() {
    companion object {
        @JvmField val Default = FirstScreenState()
    }
}
