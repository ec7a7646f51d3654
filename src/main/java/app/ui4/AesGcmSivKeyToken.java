package app.ui4;

/**
 * Marker argument that picks the TestHarnessTabBinding constructor starting the AesGcmSivKey builder
 * role; it carries no value.
 */
public final class AesGcmSivKeyToken {
}
