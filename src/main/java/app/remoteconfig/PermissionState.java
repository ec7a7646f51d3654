/*
 * Three access levels that RemoteConfigManager parses by constant name from remote config strings.
 */
package app.remoteconfig;

public enum PermissionState {
    ALLOWED,
    SOFT_ALLOWED,
    NOT_ALLOWED
}
