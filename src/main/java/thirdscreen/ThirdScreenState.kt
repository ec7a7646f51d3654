package thirdscreen

/** The answers of the child-care enrollment's step, as its flow keeps them (none at the start). */
class ThirdScreenState private constructor() {
    companion object {
        @JvmField val Default = ThirdScreenState()
    }
}
