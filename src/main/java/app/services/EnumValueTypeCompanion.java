package app.services;

/**
 * EnumValueType's companion, made once when the enum class loads.
 */
public final class EnumValueTypeCompanion {
}
