package callbacks

/** A button's click callback in the pattern library: Kotlin's () -> Unit under the name its callers use. */
typealias BooleanCallback = () -> Unit
