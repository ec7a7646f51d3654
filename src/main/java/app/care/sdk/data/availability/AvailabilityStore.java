package app.care.sdk.data.availability;

import com.drarivia.sdk.models.Event;

import app.base.core.model.booking.Booking;

import java.util.LinkedHashMap;

/**
 * The calendar's device events and bookings, each by day ("yyyy/MM/dd") and then by id, shared by
 * the calendar screens.
 */
public final class AvailabilityStore {
  private static AvailabilityStore instance;

  public final LinkedHashMap<String, LinkedHashMap<String, Event>> nativeEvents = new LinkedHashMap<>();
  public final LinkedHashMap<String, LinkedHashMap<String, Booking>> bookings = new LinkedHashMap<>();

  public static synchronized AvailabilityStore getInstance() {
    if (instance == null) {
      instance = new AvailabilityStore();
    }
    return instance;
  }
}
