package location;

/**
 * A place the location picker resolved: its city and the short form of its state.
 */
public class PlaceDescription {
    public String mLocality;
    public String mAdministrativeAreaShort;
}
