/*
 * Lists pet service kinds and their wire text; WALKING_ONE_TIME and WALKING_RECURRING share
 * "WALKING", so the text alone cannot tell them apart.
 */
package app.booking.model;

public enum PetServiceType {
    UNKNOWN("UNKNOWN"),
    BOARDING("BOARDING"),
    SITTING("SITTING"),
    WALKING_ONE_TIME("WALKING"),
    WALKING_RECURRING("WALKING"),
    GROOMING("GROOMING");
    
    private final String mValue;

    PetServiceType(String str) {
        mValue = str;
    }
}
