package app.attribute.result;

/**
 * The request a RequestQueue has in flight; BaseActivity.onStop cancels it when the activity stops.
 */
public interface ActiveRequest {
    void cancel();
}
