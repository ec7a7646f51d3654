package app.ui4;

/**
 * Marker argument that picks the TestHarnessTabBinding constructor starting the HmacKey builder
 * role; it carries no value.
 */
public final class HmacKeyToken {
}
