package app.ui4;

/**
 * Marker argument that picks the TestHarnessTabBinding constructor starting the AesCmacParameters builder
 * role; it carries no value.
 */
public final class AesCmacParametersToken {
}
