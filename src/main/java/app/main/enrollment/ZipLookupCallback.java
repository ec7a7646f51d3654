package app.main.enrollment;

import app.attribute.result.ServerStatus;

import com.drarivia.enrollment.BUCEnrollmentActivity;

import widgets.AddressLookupCallback;

/** The Backup Care form's ZIP code looked up: the field then reads "City, ST ZIP"; an unknown ZIP shows the error. */
public final class ZipLookupCallback implements AddressLookupCallback {
    public final BUCEnrollmentActivity activity;

    public ZipLookupCallback(BUCEnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressResult(ServerStatus status, String city, String state, String zip) {
        if (status == ServerStatus.OK) {
            activity.cityStateZipField.setText(city + ", " + state + " " + zip);
        } else {
            activity.cityStateZipField.setError("ZIP");
        }
        activity.updateJoinButtonState();
    }
}
