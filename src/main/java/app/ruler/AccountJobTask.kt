package app.ruler

/**
 * The dot slider's type (its sliderInputType attribute, by ordinal): which slider layout it
 * inflates.
 */
enum class AccountJobTask {
    MINIMUM,
    MAXIMUM,
    VALUE
}
