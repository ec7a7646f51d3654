package app;

/** What a location picker asks for: LocationZip, a ZIP code. */
public enum LocationInputMode {
    LocationZip
}
