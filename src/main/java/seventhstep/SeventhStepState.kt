package seventhstep

/** The answers of the child-care enrollment's step, as its flow keeps them (none at the start). */
class SeventhStepState private constructor() {
    companion object {
        @JvmField val Default = SeventhStepState()
    }
}
