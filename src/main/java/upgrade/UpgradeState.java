package upgrade;

/**
 * The force-upgrade check's single state object; ActivityCallbackDispatcher touches it before it
 * adds the upgrade observer to each activity.
 */
public final class UpgradeState {
    public static final UpgradeState INSTANCE = new UpgradeState();
}
