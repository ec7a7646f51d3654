package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import app.LocationInputMode;

/** Asks for a location in a dialog: a ZIP code (LocationZip) typed in, starting from the current one; OK tells the listener. */
public final class LocationPicker {
    public interface Listener {
        void onLocationPicked(String location);
    }

    private LocationPicker() {
    }

    public static AlertDialog show(String title, String current, LocationInputMode mode, Activity activity, Listener listener) {
        EditText input = new EditText(activity);
        input.setInputType(mode == LocationInputMode.LocationZip ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        input.setText(current);
        return new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onLocationPicked(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
