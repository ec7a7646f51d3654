/*
 * Turns a device location into text in a SelectLocationView's location input. onSuccess receives a
 * Location, asks the view's locationHelper for an address with a fresh request queue, and
 * registers a new instance in mode 2 as the GeoAddressCallback. onGeoAddress then fills the input:
 * mode 1 writes the zip or a city and area text depending on the view's isProcessing flag and may
 * notify the listener, while any other mode writes only the zip or, lacking it, the administrative
 * area. A null location or address shows the location_error toast.
 */
package app.ui;

import android.location.Location;
import android.widget.Toast;

import com.drarivia.common.ui.SelectLocationListener;
import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;

import ga.GeoAddress;
import ga.GeoAddressCallback;
import app.attribute.result.RequestQueue;
import un.AddButtonBinding;
import app.attributes.LocationSelectionHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One class serves as both the Location success listener and the address callback; only
 * onGeoAddress reads mode.
 */
public final class LocationCallback2 implements com.google.android.gms.tasks.OnSuccessListener, GeoAddressCallback {
    public final SelectLocationView view;
    // 1: fills the full address and notifies the listener, otherwise only the zip or area is shown
    public final int mode;

    /**
     * onSuccess creates instances with mode 2, so addresses resolved from it always take the
     * default branch.
     */
    public LocationCallback2(SelectLocationView selectLocationView, int i) {
        this.mode = i;
        this.view = selectLocationView;
    }

    public final void onGeoAddress(GeoAddress address) {
        int mode = this.mode;
        SelectLocationView this$0 = this.view;
        // Mode 1 takes the first case; 0, 2 or any other value takes default.
        switch (mode) {
            case 1: {
                int i = SelectLocationView.DEFAULT_CODE;
                // Throws NullPointerException if the view is null, before any other step.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (address != null) {
                    AddButtonBinding addButtonBinding = this$0.binding;
                    ((CareAutoCompleteTextInput) addButtonBinding.locationInput).getTextInputEditText().requestFocus();
                    String zip = address.mZip;
                    if (zip != null) {
                        // With isProcessing set the input shows city, area and zip, e.g.
                        // Springfield, IL 62701; without it, only the zip.
                        if (this$0.isProcessing) {
                            ((CareAutoCompleteTextInput) addButtonBinding.locationInput).setText(address.mCity + ", " + address.mAdministrativeArea + " " + address.mZip);
                            SelectLocationListener selectLocationListener = this$0.listener;
                            // A missing listener is allowed: the text is still set and no one is
                            // told.
                            if (selectLocationListener != null) {
                                String mZip = address.mZip;
                                // Cannot fail here, since this branch is only reached with a
                                // non-null zip.
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mZip, "mZip");
                                ((LocationSelectionHandler) selectLocationListener).onLocationSelected(address, mZip);
                            }
                        } else {
                            ((CareAutoCompleteTextInput) addButtonBinding.locationInput).setText(zip);
                        }
                    } else if (this$0.isProcessing) {
                        ((CareAutoCompleteTextInput) addButtonBinding.locationInput).setText(address.mCity + ", " + address.mAdministrativeArea);
                        SelectLocationListener selectLocationListener = this$0.listener;
                        if (selectLocationListener != null) {
                            String mZip = address.mZip != null ? address.mZip : "";
                            // This branch is reached only when the zip is null, so the listener
                            // is told an empty zip.
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mZip, "mZip");
                            ((LocationSelectionHandler) selectLocationListener).onLocationSelected(address, mZip);
                        }
                    } else {
                        // Not processing and no zip: only the administrative area is shown.
                        CareAutoCompleteTextInput careAutoCompleteTextInput = (CareAutoCompleteTextInput) addButtonBinding.locationInput;
                        String mAdministrativeArea = address.mAdministrativeArea;
                        // Throws NullPointerException when the address has neither zip nor
                        // administrative area, so such an address never reaches setText.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mAdministrativeArea, "mAdministrativeArea");
                        careAutoCompleteTextInput.setText(mAdministrativeArea);
                    }
                } else {
                    // A null address gets a short toast with location_error and leaves the input
                    // untouched.
                    Toast.makeText(this$0.getContext(), this$0.getResources().getString(app.ui.StringIds.location_error), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                int i3 = SelectLocationView.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (address != null) {
                    AddButtonBinding addButtonBinding2 = this$0.binding;
                    ((CareAutoCompleteTextInput) addButtonBinding2.locationInput).getTextInputEditText().requestFocus();
                    String str3 = address.mZip;
                    // Unlike mode 1, this branch ignores isProcessing and never calls the
                    // listener.
                    if (str3 != null) {
                        ((CareAutoCompleteTextInput) addButtonBinding2.locationInput).setText(str3);
                    } else {
                        CareAutoCompleteTextInput careAutoCompleteTextInput2 = (CareAutoCompleteTextInput) addButtonBinding2.locationInput;
                        String mAdministrativeArea2 = address.mAdministrativeArea;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mAdministrativeArea2, "mAdministrativeArea");
                        careAutoCompleteTextInput2.setText(mAdministrativeArea2);
                    }
                } else {
                    Toast.makeText(this$0.getContext(), this$0.getResources().getString(app.ui.StringIds.location_error), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public final void onSuccess(Object obj) {
        // The cast needs the task's result to be a Location or null.
        Location it = (Location) obj;
        int i = SelectLocationView.DEFAULT_CODE;
        SelectLocationView this$0 = this.view;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null location shows the location_error toast without any address request.
        if (it != null) {
            // The map is created right here, so the lookup always misses and a new RequestQueue
            // with an empty request list is made and stored under background.
            HashMap hashMap = new HashMap(2);
            RequestQueue requestQueue = (RequestQueue) hashMap.get("background");
            if (requestQueue == null) {
                requestQueue = new RequestQueue();
                requestQueue.requests = new ArrayList();
                hashMap.put("background", requestQueue);
            }
            // The reply comes back through a new callback in mode 2, not through this instance.
            this$0.locationHelper.getAddress(it.getLatitude(), it.getLongitude(), requestQueue, new LocationCallback2(this$0, 2));
        } else {
            Toast.makeText(this$0.getContext(), this$0.getResources().getString(app.ui.StringIds.location_error), Toast.LENGTH_SHORT).show();
        }
    }
}
