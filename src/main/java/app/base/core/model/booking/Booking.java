package app.base.core.model.booking;

import java.io.Serializable;

/**
 * The booking that the pet-care insurance notice is shown for; it travels in the "booking" extra and comes back
 * unchanged with the notice's OK.
 */
public class Booking implements Serializable {
}
