package app.ruler

/**
 * The three kinds of CareDotSlider, in the order of its sliderInputType attribute values
 * (the attribute's number indexes values()).
 */
enum class AccountJobTask {
    MINIMUM,
    MAXIMUM,
    VALUE
}
