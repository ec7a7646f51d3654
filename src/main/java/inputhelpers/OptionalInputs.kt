package inputhelpers

/** A query's optional input: a null value is the absent input. */
object OptionalInputs {
    fun <T> ofNullable(value: T?): T? = value
}
