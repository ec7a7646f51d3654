package app.ui4;

/**
 * Marker argument that picks the TestHarnessTabBinding constructor starting the AesGcmKey builder
 * role; it carries no value.
 */
public final class AesGcmKeyToken {
}
