package location;

/**
 * A place the location picker resolved: its city and the short form of its state.
 */
public class PlaceDescription {
    public String mLocality;
    public String mAdministrativeAreaShort;

    /** The city, as the backup-care location screen reads it. */
    public String getCity() {
        return mLocality;
    }

    /** The state's short form, as the backup-care location screen reads it. */
    public String getState() {
        return mAdministrativeAreaShort;
    }
}
