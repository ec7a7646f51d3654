package app.ui4;

/**
 * Marker argument that picks the TestHarnessTabBinding constructor starting the AesCmacKey builder
 * role; it carries no value.
 */
public final class AesCmacKeyToken {
}
