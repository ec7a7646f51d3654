/*
 * Holds two int identifiers as public static, non-final fields.
 */
package app.resources;

public abstract class RemoteConfigResources {
    public static int firebase_remote_config_defaults_providerapp = 2132082703;
    public static int firebase_remote_config_defaults_seekerapp = 2132082704;
}
