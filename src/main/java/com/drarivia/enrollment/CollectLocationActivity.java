/*
 * Collects a street address, apartment, city, state and five-digit zip through an autocomplete
 * form beside a map, in enrollment mode (1) or booking mode (2). onCreate restores the values and
 * picks a FlowStep for seeker enrollment, provider enrollment or booking. That step sets the panel
 * weights and decides what the menu's Save action (submit) and Done action (complete) do.
 * readInputs copies field text into the shared streetName, aptName, cityName, stateName and
 * zipCode before anything is geocoded, saved or returned. The screen moves between an edit form, a
 * confirm form and a map summary by changing view visibilities and the paired weights of the form
 * and map containers.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.MenuTextButton;
import com.drarivia.sdk.general.logger.EventLogger;
import com.google.android.gms.maps.model.LatLng;

import app.main.LayoutIds;
import app.main.MenuIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import app.main.common.account.UpgradeResponseHandler;
import app.main.common.geo.LocationZipCallback;
import app.main.common.geo.MapLocationHelper;
import app.main.common.geo.ProviderGeocodeCallback;
import app.main.common.geo.ProviderZipCallback;
import app.main.common.geo.SeekerGeocodeCallback;
import app.main.common.geo.SeekerZipCallback;
import network.ApiRequest;
import network.CareRequestGroup;
import app.attribute.result.ServerStatus;
import analytics.AnalyticsTracker;
import app.base.BaseActivity;
import app.main.enrollment.AddressEditorActionListener;
import app.main.enrollment.AddressFocusRunnable;
import app.main.enrollment.AddressImageClickListener;
import app.main.enrollment.AddressItemClickListener;
import app.main.enrollment.AddressTextWatcher;
import app.main.enrollment.AddressTouchListener;
import app.main.enrollment.ProviderEnrollmentStep;
import app.main.enrollment.EnrollmentActivity;
import app.main.enrollment.MapFragmentCallback;
import app.main.enrollment.NextButtonClickListener;
import app.main.enrollment.SeekerEnrollmentStep;
import app.main.enrollment.ZipValidationCallback;
import app.core.util.DateUtil;
import nav.flow.step.util.FlowContext;
import platform.helper.RequestHelper;

import java.util.ArrayList;

import app.member.MemberType;
import app.member.ServiceType;
import callback.ServerResponseHandler;
import com.drarivia.patternlib.LoadState;
import com.drarivia.patternlib.ScrollMarker;

public class CollectLocationActivity extends BaseActivity {

    public View mapOverlay;
    public ImageView addressImage;

    /**
     * Strategy for one flow: onCreate creates a SeekerFlowStep, ProviderFlowStep or
     * BookingFlowStep and calls expandAddressPanel then setWhereLabelVisible, onResume calls
     * onResumeLocation, a Save tap on a fully visible form calls submit and a Done tap calls
     * complete.
     */
    public interface FlowStep {
        void setWhereLabelVisible();

        void onResumeLocation();

        void expandAddressPanel();

        void submit();

        void complete();
    }

    public RelativeLayout addressContainer;
    public LinearLayout addressTipContainer;
    public LinearLayout tipContainer;
    public LinearLayout cityStateContainer;
    public LinearLayout mapContainer;

    public AutoCompleteTextView addressField;
    public EditText cityField;
    public EditText stateField;
    public CareEditText zipField;
    public TextView homeAddressText;
    public ImageView tipImage;
    public TextView tipText;

    public EditText aptField;
    public Button nextButton;
    /**
     * Last address values, copied from the fields by readInputs or restored in onCreate from saved
     * state or intent extras; each is null when its view or extra is missing, and buildAddressLine
     * expects them non-null.
     */
    public String streetName;
    public String aptName;
    public String cityName;
    public String stateName;
    public String zipCode;
    public ServiceType serviceType;

    /**
     * 1 is enrollment (MODE_ENROLLMENT) and 2 is booking (MODE_BOOKING); onCreate overwrites it
     * from saved state or from the "mode" extra, which defaults to 1.
     */
    public int mode = 1;

    /**
     * Cleared by the text watcher on every zip edit and saved across recreation; while it is
     * false, a server request from the zip field runs a new zip check.
     */
    public boolean zipValidated;

    private static final int MODE_ENROLLMENT = 1;
    private static final int MODE_BOOKING = 2;

    public MapLocationHelper locationHelper;

    /**
     * Static, so the latest activity's label is shared: "Provider Enrollment", "Seeker Enrollment"
     * or "New Booking". It is the first argument of every trackEvent call in this class.
     */
    public static String flowName;
    public FlowStep flowStep;

    /**
     * Null until onCreateOptionsMenu runs; the menu helpers check for null, so calls made earlier
     * do nothing, and canSubmit returns false meanwhile.
     */
    public MenuItem searchMenuItem;

    public PlacesAdapter placesAdapter;

    /**
     * Set only around invalidateOptionsMenu in setMenuItemVisible so that a nested call during
     * that refresh does not invalidate the menu a second time.
     */
    public boolean menuRefreshing = false;

    /**
     * Cached by ensureMap from the map fragment; it stays null, and is looked up again on each
     * call, until the fragment has a map.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;


    /**
     * Starts the screen in enrollment mode with no address extras, so the form opens empty and
     * focused; booking mode needs an intent with mode 2 and a "title" extra.
     */
    public static void launch(Activity activity) {
        Intent launchIntent = new Intent(activity, CollectLocationActivity.class);
        launchIntent.putExtra("mode", MODE_ENROLLMENT);
        activity.startActivity(launchIntent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnScreenLoadAmplitudeEvent(Session.getInstance().shouldSkipScreenTracking() ?
                "SkipAmplitudeScreenTracking" : "Screen Viewed");

        // Saved state wins over the intent so a recreated screen gets back what
        // onSaveInstanceState captured after readInputs, including the zip validation flag, which
        // the intent path never sets.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode");
            streetName = savedInstanceState.getString("location_street_name");
            aptName = savedInstanceState.getString("location_apt_name");
            cityName = savedInstanceState.getString("location_city_name");
            stateName = savedInstanceState.getString("location_state_name");
            zipCode = savedInstanceState.getString("location_zip_code");
            zipValidated = savedInstanceState.getBoolean("location_zip_validated");
            String serviceTypeString = savedInstanceState.getString("location_service_id");
            if (serviceTypeString != null) {

                // serviceType is restored only when a value was saved; otherwise it stays null
                // until readInputs sets it.
                serviceType = EnrollmentManager.ServiceId.fromValue(serviceTypeString);
            }
        } else {
            Intent startIntent = getIntent();
            mode = startIntent.getIntExtra("mode", 1);
            streetName = startIntent.getStringExtra("location_street_name");
            aptName = startIntent.getStringExtra("location_apt_name");
            cityName = startIntent.getStringExtra("location_city_name");
            stateName = startIntent.getStringExtra("location_state_name");
            zipCode = startIntent.getStringExtra("location_zip_code");
        }

        // mode decides which label flowName takes, and for enrollment the member type from
        // EnrollmentManager picks provider or seeker. trackScreen then sends, for a seeker,
        // "SeekerEnrollmentAddressEntry".
        if (mode == MODE_ENROLLMENT) {
            flowName = (EnrollmentManager.getInstance().enrollmentType == MemberType.PROVIDER ?
                    "Provider Enrollment" : "Seeker Enrollment");
        } else if (mode == MODE_BOOKING) {
            flowName = "New Booking";
        }
        trackScreen("AddressEntry");

        // The same checks pick the FlowStep: mode 1 uses the enrollment type, mode 2 the booking
        // step.
        if (mode == 1) {
            flowStep = (EnrollmentManager.getInstance().enrollmentType ==
                    MemberType.PROVIDER ?
                    new ProviderFlowStep() : new SeekerFlowStep());
        } else if (mode == MODE_BOOKING) {
            flowStep = new BookingFlowStep();
        }
        // Content must be set before the findViewById lookups below.
        setContentView(LayoutIds.collect_location_activity);

        if (mode == MODE_ENROLLMENT) {
            setTitle(StringIds.collect_location_title);
        } else if (mode == MODE_BOOKING) {
            setTitle(getIntent().getStringExtra(("title")));
        }

        FlowPositionIndicator flowPositionIndicator = (FlowPositionIndicator) findViewById(ViewIds.location_flow_position_indicator);

        // The form views live inside addressTipContainer and the map with its next button inside
        // mapContainer; these two containers split the screen by layout weight.
        addressTipContainer = (LinearLayout) findViewById(ViewIds.address_tip_container);
        addressContainer = (RelativeLayout) addressTipContainer.findViewById(ViewIds.address_container);
        mapContainer = (LinearLayout) findViewById(ViewIds.map_container);
        FrameLayout mapOverlayContainer = (FrameLayout) mapContainer.findViewById(ViewIds.map_overlay_container);
        tipContainer = (LinearLayout) addressTipContainer.findViewById(ViewIds.tip_container);
        cityStateContainer = (LinearLayout) addressTipContainer.findViewById(ViewIds.city_state_container);
        addressField = (AutoCompleteTextView) addressTipContainer.findViewById(ViewIds.address);
        cityField = (EditText) addressTipContainer.findViewById(ViewIds.city);
        stateField = (EditText) addressTipContainer.findViewById(ViewIds.state);
        zipField = (CareEditText) addressTipContainer.findViewById(ViewIds.zip);
        homeAddressText = (TextView) addressTipContainer.findViewById(ViewIds.home_address);
        tipImage = (ImageView) tipContainer.findViewById(ViewIds.tip_image);
        tipText = (TextView) tipContainer.findViewById(ViewIds.tip_text);
        mapOverlay = mapOverlayContainer.findViewById(ViewIds.map_overlay);
        addressImage = (ImageView) addressContainer.findViewById(ViewIds.address_image);
        aptField = (EditText) addressTipContainer.findViewById(ViewIds.apt_building);
        nextButton = (Button) mapContainer.findViewById(ViewIds.map_next_button);
        // The progress indicator is positioned only in enrollment mode, at the address step of the
        // provider or seeker sequence.
        if (mode == MODE_ENROLLMENT) {
            flowPositionIndicator.setPosition(EnrollmentManager.getInstance().enrollmentType ==
                    MemberType.PROVIDER ?
                    ProviderEnrollmentStep.COLLECT_ADDRESS_SCREEN.position :
                    SeekerEnrollmentStep.COLLECT_ADDRESS_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
        }
        // The map fragment must be present in the layout; its callback gets this activity, and its
        // map view requests a transparent region when it exists.
        CareMapFragment fragment = (CareMapFragment) getFragmentManager().findFragmentById(ViewIds.map);
        fragment.mapCallback = new MapFragmentCallback(this);
        FrameLayout fragmentContainer = fragment.mapView;
        if (fragmentContainer != null) {
            fragmentContainer.requestTransparentRegion(fragmentContainer);
        }
        if (addressField != null) {
            addressField.addTextChangedListener(new AddressTextWatcher(this));
            addressField.setOnTouchListener(new AddressTouchListener(this));
            addressField.setOnEditorActionListener(new AddressEditorActionListener(this));
            // Autocomplete starts filtering after 5 characters, matching the 5-character test in
            // publishResults; the completion hint shows the no-address message that the tip and
            // hint click handlers compare against.
            addressField.setThreshold(5);
            addressField.setCompletionHint(Html.fromHtml(getString(StringIds.no_address_msg)));

            // The adapter is created once per activity instance; later screens detach it by
            // setting a null adapter on the field.
            if (placesAdapter == null) {
                placesAdapter = new PlacesAdapter(this, LayoutIds.places_list_item);
            }
            addressField.setAdapter(placesAdapter);
            addressField.setOnItemClickListener(new AddressItemClickListener(this, addressField));

        }


        // setupTipClick wires the home-address summary to enterEditMode and the tip text to
        // onAddressNotFound; setupInputField adds zip checking and a menu refresh on every edit.
        setupTipClick(homeAddressText);

        setupInputField(zipField);
        setupInputField(aptField);
        setupTipClick(tipText);
        if (addressImage != null && addressImage.getId() == ViewIds.address_image) {

            addressImage.setOnClickListener(new AddressImageClickListener(this));
        }
        // Next stays disabled until a validation succeeds, which enables it 3000 ms later, or
        // until a seeker or provider submit finds no map helper and enables it at once.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new NextButtonClickListener(this));
        // In booking mode the extras prefill the form and the button reads "done"; a fully
        // prefilled form skips focusing because expandAddressPanel below then submits it straight
        // away.
        if (mode == MODE_BOOKING) {
            nextButton.setText(getString(StringIds.done_caps));
            setTextIfPresent(addressField, streetName);
            setTextIfPresent(aptField, aptName);
            setTextIfPresent(cityField, cityName);
            setTextIfPresent(stateField, stateName);
            setTextIfPresent(zipField, zipCode);

            if (!hasRequiredFields()) {
                addressField.post(new AddressFocusRunnable(this, addressField));
            }


        } else {
            // Enrollment always focuses the address field; posting runs the focus after the view
            // is attached and laid out.
            addressField.post(new AddressFocusRunnable(this, addressField));
        }
        // Must run after the prefill above, because the booking step's expandAddressPanel reads
        // the fields through hasRequiredFields and submit.
        flowStep.expandAddressPanel();

        flowStep.setWhereLabelVisible();
        hideNavigationIcon();
    }

    /**
     * Hides the soft keyboard through the focused view's window token; does nothing when no view
     * has focus.
     */
    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Adds a text watcher to any field; for the zip field it also installs the server-request
     * listener that checks the zip. The zip field's response listener must be a
     * ServerResponseHandler, since it is cast to one.
     */
    public final void setupInputField(final EditText field) {
        if (field.getId() == ViewIds.zip) {
            ((CareEditText) field).setOnServerRequestListener(new CareEditText.OnServerRequestListener() {

                @Override
                public boolean onServerRequest() {
                    // An already validated zip is not checked again; the search menu is disabled
                    // while a check runs or an error shows. The listener returns true in every
                    // case.
                    if (!zipValidated) {
                        String enteredZip = readText(zipField);
                        ScrollMarker listener = zipField.getOnServerResponseListener();
                        setMenuEnabled(searchMenuItem, false);
                        ServerResponseHandler responseListener;
                        // Only exactly five characters go to the server: "12345" reports
                        // IN_PROGRESS and calls checkZip, while "1234" reports ERROR with the
                        // valid_zip message straight away.
                        if (textLength(zipField) == 5) {
                            responseListener = (ServerResponseHandler) listener;
                            responseListener.onServerResponse(LoadState.IN_PROGRESS, "");
                            MapLocationHelper.checkZip(enteredZip, backgroundCareRequestGroup(), new ZipValidationCallback(CollectLocationActivity.this, responseListener));

                        } else {
                            responseListener = (ServerResponseHandler) listener;
                            responseListener.onServerResponse(LoadState.ERROR, getString(StringIds.valid_zip));
                        }
                    }
                    return true;
                }
            });
        }

        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit recomputes whether the search item is enabled (canSubmit) and visible
                // (all five fields visible and the required ones filled).
                updateMenuEnabled(searchMenuItem);
                setMenuItemVisible(searchMenuItem, (hasVisibleFields() && hasRequiredFields()));
                // Any change to the zip text voids an earlier validation, so the next server
                // request checks it again.
                if (field.getId() == ViewIds.zip) {
                    zipValidated = false;
                }


            }
        });
    }

    /**
     * A null label is ignored, and a label whose id is neither home_address nor tip_text gets no
     * listener.
     */
    public final void setupTipClick(final TextView label) {
        if (label != null) {
            View.OnClickListener listener;
            if (label.getId() == ViewIds.home_address) {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        enterEditMode();
                    }
                };
            } else {
                if (label.getId() != ViewIds.tip_text) {
                    return;
                }
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tip text reacts only while it shows the no-address message; the
                        // comparison uses the plain text of the HTML-rendered string, as
                        // setNoAddressTip sets it.
                        if (readLabel(label).equals(Html.fromHtml(getString(StringIds.no_address_msg)).toString())) {
                            onAddressNotFound();
                        }
                    }
                };
            }
            label.setOnClickListener(listener);
        }
    }


    /**
     * Replaces the search item's view with a MenuTextButton, so the menu helpers below take their
     * action-view branch; onOptionsItemSelected later dispatches on the title set here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(MenuIds.collect_location, menu);
        searchMenuItem = menu.findItem(ViewIds.action_search);
        MenuTextButton searchButton = new MenuTextButton(this);
        searchMenuItem.setActionView(searchButton);
        searchButton.bindMenuItem(menu, ViewIds.action_search);
        updateMenuEnabled(searchMenuItem);

        // Enrollment shows the item only for a complete, fully visible form. Booking titles it
        // Done while the map summary shows, otherwise Save, and shows it for the summary or a
        // complete form.
        if (mode == MODE_ENROLLMENT) {
            setMenuItemVisible(searchMenuItem, (hasVisibleFields() && hasRequiredFields()));
        } else if (mode == MODE_BOOKING) {
            String doneActionTitle = isHomeAddressVisible() ?
                    getString(StringIds.action_done) : getString(StringIds.action_save);
            setMenuTitle(searchMenuItem, doneActionTitle);
            setMenuItemVisible(searchMenuItem, isHomeAddressVisible() ||
                    (hasVisibleFields() && hasRequiredFields()));
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sets enabled from canSubmit on the MenuTextButton when it is the action view, otherwise on
     * the menu item itself; a null item is ignored.
     */
    public final void updateMenuEnabled(MenuItem menuItem) {
        if (menuItem != null) {
            if (menuItem.getActionView() instanceof MenuTextButton) {
                menuItem.getActionView().setEnabled(canSubmit());
            } else {
                menuItem.setEnabled(canSubmit());
            }
        }
    }

    public final void setMenuEnabled(MenuItem menuItem, boolean enabled) {
        if (menuItem != null) {
            if (menuItem.getActionView() instanceof MenuTextButton) {
                ((MenuTextButton) menuItem.getActionView()).setEnabled(enabled);
            } else {
                menuItem.setEnabled(enabled);
            }
        }
    }

    /**
     * Besides the item flag, the MenuTextButton's own visibility switches between VISIBLE and
     * GONE, and the menu is invalidated only when that visibility actually changed, which makes
     * onCreateOptionsMenu run again.
     */
    public final void setMenuItemVisible(MenuItem menuItem, boolean visible) {

        if (menuItem != null) {
            menuItem.setVisible(visible);
            if (menuItem.getActionView() instanceof MenuTextButton) {
                int newVisibility = visible ? View.VISIBLE : View.GONE;
                if (menuItem.getActionView().getVisibility() != newVisibility) {
                    menuItem.getActionView().setVisibility(newVisibility);
                    if (!menuRefreshing) {
                        menuRefreshing = true;
                        invalidateOptionsMenu();
                        menuRefreshing = false;
                    }
                }
            }
        }
    }

    /**
     * A null item or a null title leaves the menu untouched.
     */
    public final void setMenuTitle(MenuItem menuItem, String title) {
        if (menuItem != null) {
            if (title != null) {
                if (menuItem.getActionView() instanceof MenuTextButton) {
                    ((MenuTextButton) menuItem.getActionView()).setTitle(title);
                } else {
                    menuItem.setTitle(title);
                }
            }
        }
    }

    /**
     * A null text keeps whatever the view already shows, so fillAddressFrom can pass missing place
     * parts without erasing input.
     */
    public final void setTextIfPresent(TextView view, String text) {
        if (view != null) {
            if (text != null) {
                view.setText(text);
            }
        }
    }

    /**
     * Calls setVisibility only when the value differs; a null view is ignored.
     */
    public final void setVisibilityIfChanged(View view, int visibility) {
        if (view != null) {
            if (visibility != view.getVisibility()) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Returns an empty name when tracking is enabled and the session asks to skip screen tracking;
     * otherwise the base class's name.
     */
    @Override
    public String getScreenName() {
        return (RequestHelper.isTrackingEnabled() && Session.getInstance().shouldSkipScreenTracking()) ?
                "" :
                super.getScreenName();
    }

    /**
     * Tries the fused provider's last location when the API client is connected, then the helper's
     * cached lastLocation; only when both are null does it register a permission handler and fetch
     * a location through RequestHelper.
     */
    public final void requestLocation() {

        locationHelper = getGeocoder();
        boolean connected = locationHelper.apiClient.isConnected();
        Location location = null;
        if (connected) {
            // getLastLocation throws SecurityException without permission; the location then stays
            // null and the fallback paths run.
            try {
                location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(locationHelper.apiClient);
            } catch (SecurityException ignored) {
                // location permission not granted yet
            }
            if (location == null) {
                location = locationHelper.lastLocation;
            }
        }
        // LocationResultCallback later calls onLocationFound with a fix or shows the
        // enable-location dialog; the same handler fetches again once permission is granted.
        if (location == null) {
            LocationPermissionHandler permissionHandler = new LocationPermissionHandler(this);
            setPermissionGrantedInterface(permissionHandler);
            RequestHelper.fetchLocation(this,
                    new LocationResultCallback(permissionHandler));
        } else {
            onLocationFound(location);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // readInputs runs first so the bundle holds the current field text rather than values left
        // from the last submit.
        readInputs();
        outState.putInt("mode", mode);
        outState.putString("location_street_name", streetName);
        outState.putString("location_apt_name", aptName);
        outState.putString("location_city_name", cityName);
        outState.putString("location_state_name", stateName);
        outState.putString("location_zip_code", zipCode);
        outState.putBoolean("location_zip_validated", zipValidated);
        outState.putString("location_service_id", serviceType.value());
        super.onSaveInstanceState(outState);
    }

    /**
     * True only when all five input views are VISIBLE by their own flag; a missing view yields -1
     * from visibilityOf and makes it false.
     */
    public final boolean hasVisibleFields() {
        return (visibilityOf(addressField) == View.VISIBLE) &&
                (visibilityOf(aptField) == View.VISIBLE) &&
                (visibilityOf(zipField) == View.VISIBLE) &&
                (visibilityOf(cityField) == View.VISIBLE) &&
                (visibilityOf(stateField) == View.VISIBLE);
    }

    public final boolean isHomeAddressVisible() {
        return visibilityOf(homeAddressText) == View.VISIBLE;
    }

    /**
     * Returns -1 for a null view, a value that matches none of VISIBLE, INVISIBLE or GONE.
     */
    public final int visibilityOf(View view) {
        int visibility = -1;
        if (view != null) {
            visibility = view.getVisibility();
        }
        return visibility;
    }

    /**
     * False until the menu exists. With all five fields visible it needs every required field;
     * with only the address field visible a non-empty address is enough; otherwise false.
     */
    public final boolean canSubmit() {
        boolean enabled = false;
        if (searchMenuItem != null) {
            if (hasVisibleFields()) {
                enabled = hasRequiredFields();
            } else if (visibilityOf(addressField) == View.VISIBLE) {
                enabled = isFilled(addressField);
            }
        }
        return enabled;
    }

    /**
     * Both modes apply the same rule: address, city, state and zip non-empty and the zip exactly 5
     * characters, with the apartment optional. "12345" passes and "12345-6789" (10 characters)
     * fails; any other mode returns false.
     */
    public final boolean hasRequiredFields() {
        if (mode == MODE_ENROLLMENT) {
            return isFilled(addressField) &&
                    isFilled(cityField) &&
                    isFilled(stateField) && isFilled(zipField) && textLength(zipField) == 5;
        } else if (mode == MODE_BOOKING) {
            return isFilled(addressField) &&
                    isFilled(cityField) &&
                    isFilled(stateField) && isFilled(zipField) && textLength(zipField) == 5;
        }
        return false;
    }

    /**
     * A null field or null text counts as empty; whitespace-only text counts as filled.
     */
    public final boolean isFilled(EditText editText) {
        return (editText != null) &&
                (editText.getText() != null) &&
                !(editText.getText().toString().equals(""));
    }

    /**
     * A null field counts as length 0.
     */
    public final int textLength(EditText editText) {
        return (editText != null) ? editText.length() : 0;
    }

    /**
     * Skips the update when the weight is unchanged or the view has no layout params. Callers here
     * always set addressTipContainer and mapContainer as a pair adding up to 1, such as 0.7 and
     * 0.3.
     */
    public final void setLayoutWeight(LinearLayout linearLayout, float weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        if (layoutParams != null && layoutParams.weight != weight) {
            layoutParams.weight = weight;
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.requestLayout();
        }
    }

    /**
     * Only the search item is handled here and always returns true; other items go to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == ViewIds.action_search) {
            // The item is disabled before acting so a repeat tap can't start a second request; the
            // failure callbacks of submit and complete enable it again.
            setMenuEnabled(searchMenuItem, false);
            String actionTitle = null;
            if (searchMenuItem != null) {
                if (searchMenuItem != null) {
                    if (searchMenuItem.getActionView() instanceof MenuTextButton) {
                        actionTitle = ((MenuTextButton) searchMenuItem.getActionView()).getTitle();
                    } else if (searchMenuItem.getTitle() != null) {
                        actionTitle = searchMenuItem.getTitle().toString();
                    }
                }
            }
            // The title is matched against the lowercase Save and Done strings; a title matching
            // neither does nothing further.
            if (actionTitle != null) {
                if (actionTitle.equals(getString(StringIds.action_save).toLowerCase())) {
                    // Save on the full form validates through flowStep.submit; with only the
                    // address field visible it first reveals the apartment and zip fields through
                    // showAddressConfirm.
                    if (hasVisibleFields()) {
                        DateUtil.trackEvent(flowName,"Save Address Confirm");
                        hideKeyboard();
                        flowStep.submit();

                    } else if (visibilityOf(addressField) == View.VISIBLE) {
                        DateUtil.trackEvent(flowName,"Save Address Input");
                        showAddressConfirm();
                    }
                } else if (actionTitle.equals(getString(StringIds.action_done).toLowerCase())) {
                    // Done finishes the flow through flowStep.complete.
                    DateUtil.trackEvent(flowName,"Next Address Map");
                    flowStep.complete();

                }
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Reads the map from the fragment only while googleMap is null; once set it is reused.
     */
    public final void ensureMap() {
        if (googleMap == null) {
            CareMapFragment fragment = (CareMapFragment) getFragmentManager().findFragmentById(ViewIds.map);
            googleMap = fragment.googleMap;
        }
    }

    /**
     * Creates the map helper once, and only after the map exists; later calls do nothing because
     * locationHelper is no longer null.
     */
    public final void initMapDefaults() {
        if (googleMap != null && locationHelper == null) {
            locationHelper = new MapLocationHelper(this, googleMap);
            locationHelper.mapListener = new MapLocationHelper.MapListener() {};

            // start centered on the continental US at a country-wide zoom
            LatLng usCenter = new LatLng(39.943436, -99.323731);
            com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(usCenter, 4.0F);
            // The camera jumps to the center without animation, then animates to zoom level 4
            // around it.
            locationHelper.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(usCenter));
            locationHelper.map.animateCamera(cameraUpdate);
        }
    }

    /**
     * Autocomplete adapter whose count and items come from its own suggestions list rather than
     * the ArrayAdapter's storage.
     */
    public class PlacesAdapter extends ArrayAdapter implements Filterable {
        public ArrayList<String> suggestions = new ArrayList<String>();

        public PlacesAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int index) {
            // An index past the end returns an empty string instead of throwing.
            if (index < suggestions.size()) {
                return suggestions.get(index);
            } else {
                return "";
            }
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    // Runs on the Filter's worker thread; a null constraint or a missing map
                    // helper gives empty results with count 0, otherwise the current suggestions
                    // list, unchanged, with its size.
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        locationHelper = getGeocoder();
                        if (locationHelper != null) {
                            filterResults.values = suggestions;
                            filterResults.count = suggestions.size();
                        }
                    }
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence contraint,
                                              FilterResults results) {
                    // With results the list refreshes and the tip hides; without results the
                    // dropdown is invalidated and the no-address tip appears only once the address
                    // has at least 5 characters, so 3 characters with no results keep it hidden.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                        setNoAddressTip(false);
                    } else {
                        notifyDataSetInvalidated();
                        if (textLength(addressField) >= 5) {
                            setNoAddressTip(true);
                        } else {
                            setNoAddressTip(false);
                        }
                    }
                }
            };
            return filter;
        }
    }

    /**
     * Seeker enrollment: validates the address by geocoding it and checking the zip, then submits
     * it to the seeker account.
     */
    public class SeekerFlowStep implements FlowStep {
        /**
         * Hides both the tip container and the where label for seekers.
         */
        @Override
        public void setWhereLabelVisible() {
            setVisibilityIfChanged(tipContainer, View.GONE);
            findViewById(ViewIds.location_where_label).setVisibility(View.GONE);
        }

        /**
         * Gives the form 90% of the weight and the map 10%.
         */
        @Override
        public void expandAddressPanel() {
            setLayoutWeight(addressTipContainer, 0.9f);
            setLayoutWeight(mapContainer, 0.1f);
        }

        @Override
        public void onResumeLocation() {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        }

        ;

        /**
         * Does nothing unless canSubmit passes. Without a map helper it skips validation and shows
         * the map panel with Next enabled at once.
         */
        @Override
        public void submit() {
            if (canSubmit()) {
                readInputs();
                locationHelper = getGeocoder();
                if (locationHelper != null) {
                    String addressPrompt = buildAddressLine();
                    CareRequestGroup geoRequestGroup = defaultCareRequestGroup();
                    MapLocationHelper.ValidationCallback addressCallback = new MapLocationHelper.ValidationCallback() {

                        @Override
                        public void onResult(ServerStatus severity) {
                            // On OK the summary replaces the form, the menu hides, and Next is
                            // enabled after 3000 ms; on failure the menu returns and an alert asks
                            // for a home address.
                            if (severity == ServerStatus.OK) {
                                showMapPanel();
                                setMenuItemVisible(searchMenuItem, false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextButton.setEnabled(true);
                                    }
                                }, 3000);

                            } else {
                                setMenuEnabled(searchMenuItem, true);
                                setMenuItemVisible(searchMenuItem, true);
                                DateUtil.showAlert("",
                                        getString(StringIds.invalid_address_enter_home_address_to_continue),
                                        CollectLocationActivity.this);

                            }
                        }

                    };
                    // Clears the helper's zip status, coordinates and geocoded flag from any
                    // earlier attempt before starting the geocode and the zip validation, which
                    // both report to addressCallback.
                    locationHelper.zipStatus = -1;
                    locationHelper.latitude = -1.0;
                    locationHelper.longitude = -1.0;
                    locationHelper.geocoded = false;
                    locationHelper.geocode(addressPrompt, new SeekerGeocodeCallback(locationHelper, addressCallback));
                    locationHelper.validateZip(zipCode, geoRequestGroup, new SeekerZipCallback(locationHelper, addressCallback));
                } else {
                    showMapPanel();
                    setMenuItemVisible(searchMenuItem, false);
                    nextButton.setEnabled(true);
                }
            }
        }

        /**
         * Sends the stored address through EnrollmentManager.submitSeekerAddress; on failure it
         * enables the menu and Next again and shows the server message under the upgrade-failed
         * title.
         */
        @Override
        public void complete() {
            DateUtil.trackEvent(flowName,"CareGivers Near You");
            setMenuEnabled(searchMenuItem, false);
            // readInputs refreshes the stored values from the fields before they are joined and
            // sent.
            readInputs();
            // Joins street and apartment with a space, for example "12 Main St" + "4B" gives
            // "12 Main St 4B". An empty or null apartment adds nothing.
            final String streetAddress = streetName + (aptName == null || aptName.equals("") ? "" : " " + aptName);
            EnrollmentManager.getInstance().submitSeekerAddress(streetAddress,
                    cityName, stateName, zipCode, "",
                    defaultCareRequestGroup(), new EnrollmentManager.UpgradeCallback() {
                        @Override
                        public void onResult(ServerStatus severity, String message) {
                            if (severity == ServerStatus.OK) {
                                x2.a.b.b.a.openEmbeddedWebApp(CollectLocationActivity.this, null);
                            } else {
                                setMenuEnabled(searchMenuItem, true);
                                nextButton.setEnabled(true);
                                DateUtil.showAlert(getString(StringIds.account_upgrade_failed), message, CollectLocationActivity.this);
                            }
                        }
                    });
        }
    }

    /**
     * Provider enrollment: like the seeker step, but the zip is validated against the chosen
     * service type and the upgrade goes out as a direct provider request.
     */
    public class ProviderFlowStep implements FlowStep {
        /**
         * Hides only the where label; the tip container keeps its current state.
         */
        @Override
        public void setWhereLabelVisible() {
            findViewById(ViewIds.location_where_label).setVisibility(View.GONE);
        }

        /**
         * Gives the form 80% of the weight and the map 20%.
         */
        @Override
        public void expandAddressPanel() {
            setLayoutWeight(addressTipContainer, 0.8f);
            setLayoutWeight(mapContainer, 0.2f);
        }

        @Override
        public void onResumeLocation() {

        }

        ;

        @Override
        public void submit() {
            // The analytics step is recorded whenever tracking is enabled, even when canSubmit
            // then blocks the submit.
            if(RequestHelper.isTrackingEnabled()){
                AnalyticsTracker.getInstance().trackStep("Your address", "Street address", "Next", "Next",
                        "SITTER", null, false);
            }
            if (canSubmit()) {

                readInputs();
                locationHelper = getGeocoder();
                if (locationHelper != null) {
                    String addressToGeocode = buildAddressLine();
                    CareRequestGroup geoRequestGroup = defaultCareRequestGroup();
                    MapLocationHelper.ValidationCallback addressCallback = new MapLocationHelper.ValidationCallback() {
                        @Override
                        public void onResult(ServerStatus severity) {
                            if (severity == ServerStatus.OK) {

                                showMapPanel();
                                setMenuItemVisible(searchMenuItem, false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextButton.setEnabled(true);
                                    }
                                }, 3000);

                            } else {
                                setMenuEnabled(searchMenuItem, true);
                                setMenuItemVisible(searchMenuItem, true);
                                DateUtil.showAlert("",
                                        getString(StringIds.invalid_address_enter_home_address_to_continue),
                                        CollectLocationActivity.this);
                                // Unlike the seeker step, a failure here also records an
                                // address-not-found event.
                                DateUtil.trackEvent(flowName,"Address Not Found Error");
                            }
                        }
                    };
                    // Resets serviceZipStatus rather than zipStatus, since this path runs
                    // validateServiceZip with the serviceType that readInputs just read.
                    locationHelper.serviceZipStatus = -1;
                    locationHelper.latitude = -1.0;
                    locationHelper.longitude = -1.0;
                    locationHelper.geocoded = false;
                    locationHelper.geocode(addressToGeocode, new ProviderGeocodeCallback(locationHelper, addressCallback));
                    locationHelper.validateServiceZip(zipCode, serviceType, geoRequestGroup,
                            new ProviderZipCallback(locationHelper, addressCallback));
                } else {
                    showMapPanel();
                    setMenuItemVisible(searchMenuItem, false);
                    nextButton.setEnabled(true);
                }
            }
        }

        /**
         * Logs a pet-care event when the provider enrollment's service is PET_CARE, then posts the
         * address upgrade request; failures are handled as in the seeker step.
         */
        @Override
        public void complete() {
            DateUtil.trackEvent(flowName,"Jobs Near You");
            if(RequestHelper.isTrackingEnabled()){
                AnalyticsTracker.getInstance().trackStep("Address on map", "Address on map", "Next-Button", "Next",
                        "SITTER", null, false);
            }
            // The current enrollment is cast to the provider data type; a null enrollment skips
            // the pet-care log.
            EnrollmentManager.ProviderEnrollmentData providerData = (EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.getInstance().enrollment;
            if (providerData != null && providerData.serviceId == EnrollmentManager.ServiceId.PET_CARE) {
                EventLogger.logPetcareEnrollmentCta("location", "");
            }
            setMenuEnabled(searchMenuItem, false);
            readInputs();
            String streetAddress = streetName + (aptName == null || aptName.equals("") ? "" : " " + aptName);
            EnrollmentManager enrollmentMgr = EnrollmentManager.getInstance();
            CareRequestGroup upgradeRequestGroup = defaultCareRequestGroup();
            EnrollmentManager.UpgradeCallback upgradeListener = new EnrollmentManager.UpgradeCallback() {
                @Override
                public void onResult(ServerStatus severity, String message) {
                    if (severity == ServerStatus.OK) {
                        x2.a.b.b.a.openEmbeddedWebApp(CollectLocationActivity.this, null);
                    } else {
                        setMenuEnabled(searchMenuItem, true);
                        nextButton.setEnabled(true);
                        DateUtil.showAlert(getString(StringIds.account_upgrade_failed), message, CollectLocationActivity.this);
                    }
                }
            };

            // The street line carries the apartment joined with a space; the service and
            // sub-service ids come from EnrollmentManager and the address parts from readInputs.
            ApiRequest upgradeRequest = new ApiRequest("enroll/upgrade/provider", 0);
            upgradeRequest.addParam("serviceId", enrollmentMgr.getServiceType().value());
            upgradeRequest.addParam("subServiceId", enrollmentMgr.subService.value());
            upgradeRequest.addParam("addressLine1", streetAddress);
            upgradeRequest.addParam("city", cityName);
            upgradeRequest.addParam("state", stateName);
            upgradeRequest.addParam("zip", zipCode);
            // UpgradeResponseHandler turns the server response into a call on upgradeListener.
            upgradeRequest.send(upgradeRequestGroup, new UpgradeResponseHandler(enrollmentMgr, upgradeListener));
        }
    }

    /**
     * Booking: geocodes the typed address and, on Done, hands it back to the caller as an activity
     * result.
     */
    public class BookingFlowStep implements FlowStep {
        /**
         * Shows the where label and hides the tip container.
         */
        public void setWhereLabelVisible() {
            setVisibilityIfChanged(tipContainer, View.GONE);
            findViewById(ViewIds.location_where_label).setVisibility(View.VISIBLE);
        }

        @Override
        public void expandAddressPanel() {
            // A form fully prefilled from the intent is submitted at once; otherwise the form gets
            // 90% of the weight.
            if (hasRequiredFields()) {
                submit();
            } else {
                setLayoutWeight(addressTipContainer, 0.9f);
                setLayoutWeight(mapContainer, 0.1f);
            }
        }

        @Override
        public void onResumeLocation() {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }

        ;

        /**
         * Unlike the enrollment steps it does not check canSubmit, so it also runs from onCreate
         * before the menu exists. Only a geocode is done, with no zip check, and without a map
         * helper nothing happens.
         */
        @Override
        public void submit() {
            readInputs();
            locationHelper = getGeocoder();
            if (locationHelper != null) {
                String doneAddress = buildAddressLine();
                locationHelper.geocode(doneAddress, new MapLocationHelper.GeocodeCallback() {
                    @Override
                    public void onResult(ServerStatus severity, double lat, double lng) {
                        if (severity == ServerStatus.OK) {
                            showMapPanel();
                            setMenuEnabled(searchMenuItem, true);
                            setMenuItemVisible(searchMenuItem, true);
                            // Retitling the item to Done makes the next tap call complete instead
                            // of submit.
                            setMenuTitle(searchMenuItem, getString(StringIds.action_done));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nextButton.setEnabled(true);
                                }
                            }, 3000);
                            // Moves the map to the geocoded coordinates.
                            locationHelper.showLocation(lat, lng);
                        } else {
                            setMenuEnabled(searchMenuItem, true);
                            setMenuItemVisible(searchMenuItem, true);
                            DateUtil.showAlert("",
                                    getString(StringIds.invalid_address_enter_address_to_continue),
                                    CollectLocationActivity.this);
                        }
                    }
                });
            }
        }

        /**
         * Returns the current fields under address_line_1, address_line_2, city, state and zip
         * with RESULT_OK and closes the screen; address_line_2 may be empty.
         */
        @Override
        public void complete() {
            readInputs();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("address_line_1", streetName);
            resultIntent.putExtra("address_line_2", aptName);
            resultIntent.putExtra("city", cityName);
            resultIntent.putExtra("state", stateName);
            resultIntent.putExtra("zip", zipCode);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Prefixes the screen name by flow, so "AddressMap" in booking mode becomes "New
     * BookingAddressMap"; modes other than 1 and 2 are not tracked.
     */
    public final void trackScreen(String screenName) {
        switch (mode) {
            case MODE_BOOKING:
                DateUtil.trackScreen("New Booking" + screenName);
                break;
            case MODE_ENROLLMENT:
                if (EnrollmentManager.getInstance().enrollmentType == MemberType.PROVIDER) {
                    DateUtil.trackScreen("ProviderEnrollment" + screenName);
                } else {
                    DateUtil.trackScreen("SeekerEnrollment" + screenName);
                }
                break;
        }
    }

    /**
     * Reached from the no-address tip or hint; shows the confirm form and clears the apartment
     * field.
     */
    public final void onAddressNotFound() {
        DateUtil.trackEvent(flowName,"Address Not Found Update");
        showAddressConfirm();
        setTextIfPresent(aptField, "");
    }

    /**
     * Returns from the map summary to the full form: all inputs visible, summary and Next hidden,
     * menu titled Save and enabled.
     */
    public final void enterEditMode() {
        setVisibilityIfChanged(addressContainer, View.VISIBLE);
        setVisibilityIfChanged(aptField, View.VISIBLE);
        setVisibilityIfChanged(cityStateContainer, View.VISIBLE);
        setVisibilityIfChanged(zipField, View.VISIBLE);
        setVisibilityIfChanged(homeAddressText, View.GONE);
        setVisibilityIfChanged(nextButton, View.GONE);
        // City, state and zip are refilled from the stored values, while the address and apartment
        // fields keep their current text.
        setTextIfPresent(cityField, cityName);
        setTextIfPresent(stateField, stateName);
        setTextIfPresent(zipField, zipCode);
        setMenuEnabled(searchMenuItem, true);
        setMenuItemVisible(searchMenuItem, true);
        setMenuTitle(searchMenuItem, getString(StringIds.action_save));
        nextButton.setEnabled(false);
        // Detaching the adapter stops autocomplete suggestions while editing; the keyboard is then
        // forced open and the form gets 60% of the weight.
        if (addressField != null) {
            addressField.setAdapter(null);
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        setLayoutWeight(addressTipContainer, 0.6f);
        setLayoutWeight(mapContainer, 0.4f);
    }

    /**
     * true shows only the tip text with the no-address message and gives the form 80%; false hides
     * the tip and goes back to 90% and 10%.
     */
    public final void setNoAddressTip(boolean show) {
        if (show) {
            setVisibilityIfChanged(tipContainer, View.VISIBLE);
            setVisibilityIfChanged(tipImage, View.GONE);
            setVisibilityIfChanged(tipText, View.VISIBLE);
            Spanned noAddressTip = Html.fromHtml(getString(StringIds.no_address_msg));
            if (tipText != null && noAddressTip != null) {
                tipText.setText(noAddressTip);
            }
            setLayoutWeight(addressTipContainer, 0.8f);
            setLayoutWeight(mapContainer, 0.2f);
        } else {
            setVisibilityIfChanged(tipContainer, View.GONE);
            setLayoutWeight(addressTipContainer, 0.9f);
            setLayoutWeight(mapContainer, 0.1f);
        }
    }

    /**
     * Confirm form: hides the city and state row, shows zip and apartment, drops autocomplete and
     * turns the menu on; the form gets 70% of the weight.
     */
    public final void showAddressConfirm() {
        trackScreen("AddressConfirm");
        setVisibilityIfChanged(cityStateContainer, View.GONE);
        setVisibilityIfChanged(zipField, View.VISIBLE);
        setVisibilityIfChanged(aptField, View.VISIBLE);
        setVisibilityIfChanged(tipContainer, View.GONE);
        if (addressField != null) {
            addressField.setAdapter(null);
        }
        setMenuEnabled(searchMenuItem, true);
        setMenuItemVisible(searchMenuItem, true);
        setLayoutWeight(addressTipContainer, 0.7f);
        setLayoutWeight(mapContainer, 0.3f);
    }

    /**
     * Handles a tap on the completion hint; only the no-address message closes the dropdown and
     * opens the confirm form.
     */
    public void onCompletionHintViewClick(View view) {
        String enteredAddress = readLabel((TextView) view);
        if (enteredAddress != null) {
            if (enteredAddress.equals(Html.fromHtml(getString(StringIds.no_address_msg)).toString())) {
                addressField.dismissDropDown();
                onAddressNotFound();
            }
        }
    }

    /**
     * Map summary: hides the inputs, shows the one-line address and Next, and gives the form 90%
     * of the weight.
     */
    public final void showMapPanel() {
        setVisibilityIfChanged(addressContainer, View.GONE);
        setVisibilityIfChanged(aptField, View.GONE);
        setVisibilityIfChanged(cityStateContainer, View.GONE);
        setVisibilityIfChanged(zipField, View.GONE);
        setVisibilityIfChanged(homeAddressText, View.VISIBLE);
        setVisibilityIfChanged(nextButton, View.VISIBLE);
        setVisibilityIfChanged(tipContainer, View.GONE);
        trackScreen("AddressMap");
        // readInputs runs before buildAddressLine so the summary uses the current text; "12 Main
        // St", "4B", "Springfield" and "IL" give "12 Main St 4B Springfield IL".
        readInputs();
        setTextIfPresent(homeAddressText, buildAddressLine());
        setLayoutWeight(addressTipContainer, 0.9f);
        setLayoutWeight(mapContainer, 0.1f);
    }


    /**
     * Missing views give null values, and serviceType is refreshed from EnrollmentManager on every
     * call.
     */
    public final void readInputs() {
        streetName = readText(addressField);
        aptName = readText(aptField);
        cityName = readText(cityField);
        stateName = readText(stateField);
        zipCode = readText(zipField);
        serviceType = EnrollmentManager.getInstance().getServiceType();
    }

    /**
     * Returns the map helper, creating it once the map is ready; it is null before that, so
     * callers check it before use.
     */
    public final MapLocationHelper getGeocoder() {
        ensureMap();
        initMapDefaults();
        return locationHelper;
    }

    /**
     * Joins the non-empty street, apartment, city and state with single spaces and leaves out the
     * zip. An empty street and state with apartment "4B" and city "Springfield" give " 4B
     * Springfield", with a leading space. All four values must be non-null.
     */
    public final String buildAddressLine() {
        String addressPrompt = "";
        if (!streetName.equals("")) {
            addressPrompt = streetName;
        }
        if (!aptName.equals("")) {
            addressPrompt += " " + aptName;
        }
        if (!cityName.equals("")) {
            addressPrompt += " " + cityName;
        }
        if (!stateName.equals("")) {
            addressPrompt += " " + stateName;
        }
        return addressPrompt;
    }

    /**
     * Null for a missing view or missing text; readText below does the same for edit fields.
     */
    public final String readLabel(TextView view) {
        return ((view == null) || (view.getText() == null)) ? null : view.getText().toString();
    }

    public final String readText(EditText field) {
        return ((field == null) || (field.getText() == null)) ? null : field.getText().toString();
    }

    /**
     * Reverse geocodes the device location into the form. A complete result is then zip-checked
     * and, if valid, shown as the map summary; otherwise the form comes back for editing.
     */
    public final void onLocationFound(final Location location) {
        setNoAddressTip(false);

        locationHelper.reverseGeocode(location.getLatitude(), location.getLongitude(),
                defaultCareRequestGroup(),
                new MapLocationHelper.ReverseGeocodeCallback() {
                    @Override
                    public void onResult(ServerStatus severity, MapLocationHelper.Place place) {
                        // Even on a failed lookup the form is filled from the returned place, if
                        // any, since fillAddressFrom ignores a null place.
                        if (severity != ServerStatus.OK) {
                            if (addressField != null) {
                                addressField.setAdapter(null);
                            }
                            fillAddressFrom(place);
                            resetToAddressMode();
                            setMenuItemVisible(searchMenuItem, true);

                        } else {
                            if (addressField != null) {
                                addressField.setAdapter(null);
                            }
                            fillAddressFrom(place);
                            // The zip check runs only when the fill produced every required field,
                            // and the helper's coordinates are set to the device location rather
                            // than to a geocode.
                            if (hasRequiredFields()) {
                                zipCode = readText(zipField);
                                MapLocationHelper helper = locationHelper;
                                CareRequestGroup zipRequestGroup = defaultCareRequestGroup();
                                MapLocationHelper.ValidationCallback zipCallback = new MapLocationHelper.ValidationCallback() {
                                    @Override
                                    public void onResult(ServerStatus severity) {
                                        if (severity != ServerStatus.OK) {
                                            setAutoCompleteAdapter(addressField,
                                                    null);
                                            resetToAddressMode();
                                            setMenuItemVisible(searchMenuItem, true);
                                        } else {
                                            showMapPanel();
                                            setMenuItemVisible(searchMenuItem, false);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    nextButton.setEnabled(true);
                                                }
                                            }, 3000);
                                        }
                                    }
                                };
                                helper.zipStatus = -1;
                                helper.latitude = location.getLatitude();
                                helper.longitude = location.getLongitude();
                                helper.validateZip(zipCode, zipRequestGroup,
                                        new LocationZipCallback(helper, zipCallback));
                            } else {
                                if (addressField != null) {
                                    addressField.setAdapter(null);
                                }
                                resetToAddressMode();
                                setMenuItemVisible(searchMenuItem, true);
                            }

                        }
                    }
                });
        // The location image hides as soon as the request starts, before the result arrives;
        // LocationResultCallback shows it again when no location is found.
        setVisibilityIfChanged(addressImage, View.GONE);
    }

    /**
     * Static helper that ignores a null field; passing a null adapter detaches suggestions.
     */
    public static void setAutoCompleteAdapter(AutoCompleteTextView dAddressField,
                                               PlacesAdapter adapter) {
        if (dAddressField != null) {
            dAddressField.setAdapter(adapter);
        }
    }

    /**
     * Copies a place into the fields; a null place changes nothing.
     */
    public final void fillAddressFrom(MapLocationHelper.Place place) {
        if (place != null) {
            // Street number and route are joined with a space, so "12" and "Main St" give "12 Main
            // St"; either one alone is used as it is.
            String streetAddress = (place.streetNumber != null) ? place.streetNumber : "";
            if (place.route != null) {
                if (streetAddress.equals("")) {
                    streetAddress = place.route;
                } else {
                    streetAddress = streetAddress + ' ' + place.route;
                }
            }

            // A missing unit becomes an empty string, which clears the apartment field, while a
            // null city, state or zip keeps the current text.
            String aptBuilding = (place.unit != null) ? place.unit : "";

            setTextIfPresent(addressField, streetAddress);
            setTextIfPresent(aptField, aptBuilding);
            setTextIfPresent(cityField, place.city);
            setTextIfPresent(stateField, place.state);
            setTextIfPresent(zipField, place.zip);
        }
    }

    /**
     * Shows apartment and zip, hides the city and state row, recomputes the menu's enabled state
     * from canSubmit and gives the form 70% of the weight.
     */
    public final void resetToAddressMode() {
        setVisibilityIfChanged(aptField, View.VISIBLE);
        setVisibilityIfChanged(cityStateContainer, View.GONE);
        setVisibilityIfChanged(zipField, View.VISIBLE);
        updateMenuEnabled(searchMenuItem);
        setLayoutWeight(addressTipContainer, 0.7f);
        setLayoutWeight(mapContainer, 0.3f);
    }

    /**
     * Disconnects the location API client while paused; getGeocoder may create the helper here if
     * the map is ready.
     */
    @Override
    public void onPause() {
        super.onPause();
        locationHelper = getGeocoder();
        if (locationHelper != null) {
            locationHelper.apiClient.disconnect();
        }
    }

    /**
     * Restarts are reported to FlowContext only for provider enrollments.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (EnrollmentManager.getInstance().enrollmentType ==
                MemberType.PROVIDER) {
            FlowContext.trackRestart(this, EnrollmentActivity.COLLECT_LOCATION_ACTIVITY);
        }
    }

    /**
     * Reconnects the location API client that onPause disconnected, after the flow step's resume
     * hook runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        ensureMap();
        initMapDefaults();
        locationHelper = getGeocoder();
        flowStep.onResumeLocation();
        if (locationHelper != null) {
            locationHelper.apiClient.connect();

        }
    }

    /**
     * In booking mode, back from the map summary returns to the edit form instead of leaving;
     * enrollment always leaves the screen.
     */
    @Override
    public void onBackPressed() {
        switch (mode) {
            case MODE_BOOKING:
                if (isHomeAddressVisible()) {
                    enterEditMode();
                } else {
                    super.onBackPressed();
                }
                break;
            case MODE_ENROLLMENT:
                super.onBackPressed();
                break;
        }
    }

}
