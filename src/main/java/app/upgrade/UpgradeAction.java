package app.upgrade;

/**
 * The actions the force-upgrade manager's flow carries: none yet, the flag manager is ready (checks
 * on), the user is unregistered (checks off, scope cancelled), or an upgrade is required.
 */
public enum UpgradeAction {
    NONE,
    FEATURE_FLAG_MANAGER,
    UNREGISTER,
    VALUE_FORCE_UPGRADE
}
