package app.datemask;

/**
 * Companion object of InputType; the enum creates its single instance in its static block.
 */
public final class InputTypeCompanion {
}
