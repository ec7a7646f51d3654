/*
 * Collects the dogs that live at a pet care provider's boarding home, as one form row per dog, and
 * saves them to the server. onCreate restores a DogCareServices bundle, picks its boarding entry,
 * and wires a counter whose buttons add or remove rows between one and four. It also requests the
 * breed list, which is needed before rows are built. The breed list also feeds both the breed
 * auto-complete and the name-to-id lookup in saveDogs. saveDogs checks every row, replaces the
 * boarding entry's dog list only when all rows pass, and posts that list as JSON.
 */
package com.drarivia.enrollment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.sdk.careui.views.CareAutoCompleteTextView;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;
import com.drarivia.sdk.careui.views.ViewsListHeader;

import apphelpers.request.CareRequestHelper;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.main.enrollment.ProviderEnrollmentStep;
import app.main.tracking.ErrorReporter;
import app.member.EnrollmentManager;
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;
import com.drarivia.enrollment.core.provider.petcare.Breed;
import com.drarivia.enrollment.core.provider.petcare.BreedListCallback;
import com.drarivia.enrollment.core.provider.petcare.CareService;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import com.drarivia.enrollment.core.provider.petcare.DogEntry;
import com.drarivia.enrollment.core.provider.petcare.DogsSaveCallback;
import com.drarivia.enrollment.core.provider.petcare.ResponseCallback;
import network.ApiRequest;
import network.CareRequestGroup;
import app.care.core.data.network.Severity;
import app.base.BaseActivity;
import app.core.util.DateUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetCareBoardingAboutDogsActivity extends BaseActivity {
    /**
     * Comes from the "DogCareServices" intent extra on first launch, or from the saved state under
     * the same key after recreation, so both keys must stay in step with onSaveInstanceState.
     */
    public DogCareServices careServices;
    /**
     * Points at the object inside careServices.serviceDetails, so changes to its dogs list also
     * land in careServices and in any saved state.
     */
    public BoardingDetails boardingService;

    /**
     * Controls whether the next/save button is shown; when the intent carries no "Editable" extra
     * it falls back to whether enrollment is in progress.
     */
    public boolean editable;
    /**
     * Number of dog rows the counter shows; the click handlers keep it equal to the container's
     * child count and limit it to one through four by enabling or disabling the buttons.
     */
    public int dogCount;
    /**
     * Null until the breed request succeeds; while null the auto-complete suggests nothing and
     * saveDogs cannot resolve any breed id, so every row fails the breed check.
     */
    public ArrayList<Breed> breedList;

    /**
     * Sends no "Editable" extra, so onCreate uses the enrollment state to decide whether the form
     * can be saved.
     */
    public static void launch(BaseActivity context, DogCareServices careServices) {
        context.startActivity(new Intent(context, PetCareBoardingAboutDogsActivity.class)
              .putExtra("DogCareServices", careServices));
    }

    /**
     * The caller receives this screen's result in its own onActivityResult under the given request
     * code.
     */
    public static void launchForResult(final BaseActivity context, final int requestCode, DogCareServices careServices, final boolean editable) {
        context.startActivityForResult(new Intent(context, PetCareBoardingAboutDogsActivity.class)
              .putExtra("DogCareServices", careServices)
              .putExtra("Editable", editable),
          requestCode);
    }

    /**
     * Same as launch, but with an explicit editable flag instead of the enrollment fallback.
     */
    public static void launchEditable(final BaseActivity context, DogCareServices careServices, boolean editable) {
        context.startActivity(new Intent(context, PetCareBoardingAboutDogsActivity.class)
              .putExtra("DogCareServices", careServices)
              .putExtra("Editable", editable));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pet_care_boarding_dogs_activity);
        setTitle(StringIds.boarding);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        hideNavigationIcon();

        // A fresh start reads the intent; a recreated activity reads the values written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();

            editable = intent.getBooleanExtra("Editable", EnrollmentManager.getInstance().isEnrolling());
            careServices = (DogCareServices) intent.getSerializableExtra("DogCareServices");
        } else {
            editable = savedInstanceState.getBoolean("Editable");
            careServices = (DogCareServices) savedInstanceState.getSerializable("DogCareServices");
        }

        // Takes the first service whose type is "boarding"; a boarding entry is required, because
        // the next step reads its dogs list.
        for (final CareService service : careServices.serviceDetails) {
            if (service.serviceType.equals("boarding")) {
                boardingService = (BoardingDetails) service;

                break;
            }
        }

        dogCount = boardingService.dogs.size();
        final TextView dogCountLabel = (TextView) findViewById(ViewIds.pet_care_dogs_count_label);
        final ImageView decrementButton = (ImageView) findViewById(ViewIds.pet_care_dogs_decrement_count);
        final ImageView incrementButton = (ImageView) findViewById(ViewIds.pet_care_dogs_increment_count);

        // The label uses the singular only for exactly one, for example 1 gives "1 dog" and 3
        // gives "3 dogs".
        dogCountLabel.setText(dogCount + ((dogCount == 1) ? " dog" : " dogs"));
        incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-increments before comparing, so going from 3 to 4 disables the button and no
                // fifth row can be added this way.
                if (++dogCount == 4) {
                    incrementButton.setEnabled(false);
                }

                dogCountLabel.setText(dogCount + ((dogCount == 1) ? " dog" : " dogs"));

                if (dogCount > 0) {
                    // Decrement stays disabled while there is a single row, for example after
                    // refreshDogItems clicks this from 0 to 1.
                    decrementButton.setEnabled(dogCount > 1);

                    final LinearLayout itemContainer = (LinearLayout) findViewById(ViewIds.pet_care_dogs_item_container);
                    // Inflated with no parent; the row is attached to the container only at the
                    // end of this handler.
                    final View itemView = LayoutInflater.from(PetCareBoardingAboutDogsActivity.this).inflate(LayoutIds.pet_care_dog_details_item, null);
                    final AutoCompleteTextView breedEditText = (CareAutoCompleteTextView) itemView.findViewById(ViewIds.pet_care_dogs_breed);

                    if (breedEditText.getAdapter() == null) {
                        breedEditText.setThreshold(0);
                        breedEditText.setAdapter(new BreedSuggestionAdapter(PetCareBoardingAboutDogsActivity.this, LayoutIds.places_list_item));
                    }

                    ViewsListHeader header = (ViewsListHeader) itemView.findViewById(ViewIds.pet_care_dogs_header);

                    // Uses the new count, so the second row added is headed "ABOUT YOUR SECOND
                    // DOG".
                    header.setValue(dogHeading(dogCount));
                    final ViewsAttributeBoolean spayedSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_spayed);
                    final ViewsAttributeBoolean vaccinatedRabiesSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_rabies);
                    final ViewsAttributeBoolean vaccinatedConfidentialSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_dhlp);
                    final ViewsAttributeBoolean vaccinateBordetellaSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_bordetella);

                    // During enrollment a new row starts with all four health switches turned on.
                    if (EnrollmentManager.getInstance().isEnrolling()) {
                        spayedSwitch.setValue(true);
                        vaccinatedRabiesSwitch.setValue(true);
                        vaccinatedConfidentialSwitch.setValue(true);
                        vaccinateBordetellaSwitch.setValue(true);
                    }

                    // Rows are appended at the end, which is why the decrement handler removes the
                    // last child.
                    itemContainer.addView(itemView);
                }
            }
        });

        decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-decrements, so going from 2 to 1 disables the button and the count cannot
                // drop below one through it.
                if (--dogCount <= 1) {
                    decrementButton.setEnabled(false);
                }

                dogCountLabel.setText(dogCount + ((dogCount == 1) ? " dog" : " dogs"));

                if (dogCount >= 1) {
                    // Any decrement leaves room below four again, so increment is re-enabled.
                    incrementButton.setEnabled(true);

                    final LinearLayout itemContainer = (LinearLayout) findViewById(ViewIds.pet_care_dogs_item_container);

                    // Removes the newest row; its typed values are lost, and a tagged DogEntry in
                    // it is left out of the next save.
                    itemContainer.removeView(itemContainer.getChildAt(itemContainer.getChildCount() - 1));
                }
            }
        });

        final Button nextButton = (Button) findViewById(ViewIds.pet_care_boarding_dogs_next_button);
        // When not editable the button is hidden, leaving the screen read-only with no way to
        // save.
        nextButton.setVisibility((editable) ? View.VISIBLE : View.GONE);
        // The label depends on whether the boarding service is in create mode: "next" while
        // creating, "save" otherwise.
        nextButton.setText(getString((CareRequestHelper.isCreateMode(boardingService)) ? StringIds.next : StringIds.action_save));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDogs();
            }
        });

        // Rows are built only once the breed list arrives, so stored breed ids can be shown as
        // breed names.
        if (breedList == null) {
            final CareRequestGroup requestGroup = defaultCareRequestGroup();
            final ResponseCallback<ArrayList<Breed>> responseCallback = new ResponseCallback<ArrayList<Breed>>() {
                @Override
                public void onSuccess(final ArrayList<Breed> response) {
                    breedList = response;
                    refreshDogItems();
                }
            };

            // BreedListCallback wraps the callback above; refreshDogItems runs only on success.
            new ApiRequest("util/petcareService/dogBreeds", 1)
                  .send(requestGroup, new BreedListCallback(responseCallback));
        } else {
            refreshDogItems();
        }

        final FlowPositionIndicator flowPositionIndicator = ((FlowPositionIndicator) findViewById(ViewIds.pet_care_boarding_dogs_flow_position_indicator));

        // During enrollment the indicator shows this screen's step out of the total; otherwise it
        // is hidden.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            flowPositionIndicator.setPosition(ProviderEnrollmentStep.PET_CARE_BOARDING_DOGS_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
        } else {
            flowPositionIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only the service bundle and the editable flag are kept; on recreation rows are rebuilt from
     * the stored dogs and the breed list is fetched again.
     */
    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        if (careServices != null) {
            savedInstanceState.putSerializable("DogCareServices", careServices);
        }

        savedInstanceState.putBoolean("Editable", editable);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request code 5001 is passed on to this screen's own caller, and
        // then the screen closes.
        if ((resultCode == RESULT_OK) && (requestCode == 5001)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Builds one row per stored dog and resets dogCount to match; with no stored dogs it clicks
     * increment instead, so the form always starts with at least one row.
     */
    public final void refreshDogItems() {
        dogCount = boardingService.dogs.size();

        final ImageView decrementButton = (ImageView) findViewById(ViewIds.pet_care_dogs_decrement_count);

        if (dogCount > 0) {
            int index = 1;

            // i counts down while index counts up from 1; for three dogs index runs 1, 2, 3 and
            // reads list positions 0, 1, 2.
            for (int i = dogCount; i > 0; i--, index++) {
                final LinearLayout itemContainer = (LinearLayout) findViewById(ViewIds.pet_care_dogs_item_container);
                final View itemView = LayoutInflater.from(PetCareBoardingAboutDogsActivity.this).inflate(LayoutIds.pet_care_dog_details_item, null);

                itemContainer.addView(itemView);

                // Existing dogs are only filled in outside the enrollment flow
                if (!EnrollmentManager.getInstance().isEnrolling()) {
                    final ViewsListHeader header = itemView.findViewById(ViewIds.pet_care_dogs_header);

                    header.setValue(dogHeading(index));

                    final DogEntry dog = boardingService.dogs.get(index - 1);
                    final EditText nameEditText = (EditText) itemView.findViewById(ViewIds.pet_care_dogs_name);
                    final AutoCompleteTextView breedEditText = (CareAutoCompleteTextView) itemView.findViewById(ViewIds.pet_care_dogs_breed);
                    final EditText ageEditText = (EditText) itemView.findViewById(ViewIds.pet_care_dogs_age);
                    final EditText weightEditText = (EditText) itemView.findViewById(ViewIds.pet_care_dogs_weight);
                    final ViewsAttributeBoolean spayedSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_spayed);
                    final ViewsAttributeBoolean vaccinatedRabiesSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_rabies);
                    final ViewsAttributeBoolean vaccinatedConfidentialSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_dhlp);
                    final ViewsAttributeBoolean vaccinateBordetellaSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_bordetella);

                    // Each inflated row is a new view, so the adapter check always attaches a
                    // fresh suggestion adapter.
                    if (breedEditText.getAdapter() == null) {
                        breedEditText.setThreshold(0);
                        breedEditText.setAdapter(new BreedSuggestionAdapter(PetCareBoardingAboutDogsActivity.this, LayoutIds.places_list_item));
                    }

                    nameEditText.setText((TextUtils.isEmpty(dog.name)) ? "" : dog.name);

                    String name = "";

                    // Maps the stored id to a display name, ignoring case; with no match or no
                    // breed list the field stays empty and a later save rejects the row.
                    if (!TextUtils.isEmpty(dog.breedId)) {
                        final String breedId = dog.breedId;

                        if (breedList != null) {
                            for (final Breed dogBreed : breedList) {
                                if (dogBreed.id.equalsIgnoreCase(breedId)) {
                                    name = dogBreed.name;

                                    break;
                                }
                            }
                        }
                    }

                    breedEditText.setText(name);
                    // Age and weight are ints and are shown as plain digits, so an entry with 0
                    // shows "0".
                    ageEditText.setText(String.valueOf(dog.age));
                    weightEditText.setText(String.valueOf(dog.weight));

                    spayedSwitch.setValue(dog.neutered);
                    vaccinatedRabiesSwitch.setValue(dog.rabiesVaccinated);
                    vaccinatedConfidentialSwitch.setValue(dog.dhlpVaccinated);
                    vaccinateBordetellaSwitch.setValue(dog.bordetellaVaccinated);

                    // The tag lets saveDogs update this same DogEntry, keeping its server id,
                    // instead of building a new one.
                    itemView.setTag(dog);
                    decrementButton.setEnabled((dogCount > 1));
                }
            }
        } else {
            // With no dogs, the click runs the increment handler: the count goes from 0 to 1, one
            // row headed "ABOUT YOUR DOG" is added, and decrement stays disabled.
            decrementButton.setEnabled(false);

            final ImageView incrementButton = (ImageView) findViewById(ViewIds.pet_care_dogs_increment_count);

            incrementButton.performClick();
        }
    }

    /**
     * Index 1 and any value outside 2 to 4 get the generic heading.
     */
    public final String dogHeading(int index) {
        String dogHeading = "ABOUT YOUR DOG";

        switch (index) {
            case 4:
                dogHeading = "ABOUT YOUR FOURTH DOG";
                break;
            case 3:
                dogHeading = "ABOUT YOUR THIRD DOG";
                break;
            case 2:
                dogHeading = "ABOUT YOUR SECOND DOG";
                break;
            case 1:
            default:
                break;
        }
        return dogHeading;
    }

    /**
     * Reads each row in container order, maps the typed breed name to an id, builds or updates a
     * DogEntry, then replaces the stored list and posts it.
     */
    private void saveDogs() {
        final LinearLayout dogItemContainer = (LinearLayout) findViewById(ViewIds.pet_care_dogs_item_container);
        final int itemCount = dogItemContainer.getChildCount();

        // Valid rows are collected here and replace the stored list only once every row passes.
        final ArrayList<DogEntry> validDogs = new ArrayList<>();

        if (itemCount > 0) {
            // Validates every dog row; the first invalid row shows an alert and stops the save
            for (int i = 0; i < itemCount; i++) {
                final View itemView = dogItemContainer.getChildAt(i);
                final EditText nameEditText = (EditText) itemView.findViewById(ViewIds.pet_care_dogs_name);
                final AutoCompleteTextView breedEditText = (AutoCompleteTextView) itemView.findViewById(ViewIds.pet_care_dogs_breed);
                final EditText ageEditText = (EditText) itemView.findViewById(ViewIds.pet_care_dogs_age);
                final EditText weightEditText = (EditText) itemView.findViewById(ViewIds.pet_care_dogs_weight);
                final ViewsAttributeBoolean spayedSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_spayed);
                final ViewsAttributeBoolean vaccinatedRabiesSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_rabies);
                final ViewsAttributeBoolean vaccinatedConfidentialSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_dhlp);
                final ViewsAttributeBoolean vaccinateBordetellaSwitch = (ViewsAttributeBoolean) itemView.findViewById(ViewIds.pet_care_dogs_bordetella);
                String name = "";

                // An unreadable field leaves the empty default; an empty age or weight becomes ""
                // and is caught by the isEmpty checks below.
                if ((nameEditText.getText() != null) && (nameEditText.getText().toString() != null)) {
                    name = nameEditText.getText().toString();
                }

                String breedEdittextName = "";

                if ((breedEditText.getText() != null) && (breedEditText.getText().toString() != null)) {
                    breedEdittextName = breedEditText.getText().toString();
                }

                String age = "0";

                if (ageEditText.getText() != null && (ageEditText.getText().toString() != null)) {
                    age = ageEditText.getText().toString();
                }

                String weight = "0";

                if ((weightEditText.getText() != null) && (weightEditText.getText().toString() != null)) {
                    weight = weightEditText.getText().toString();
                }

                final boolean spayed = spayedSwitch.getValueAsBoolean();
                final boolean vaccinatedRabies = vaccinatedRabiesSwitch.getValueAsBoolean();
                final boolean vaccinatedConfidential = vaccinatedConfidentialSwitch.getValueAsBoolean();
                final boolean bordetellaVaccinated = vaccinateBordetellaSwitch.getValueAsBoolean();
                String breedId = "";
                String errorMessage = "";

                // Matches the typed breed name against full breed names ignoring case, so
                // "labrador" finds "Labrador"; a partial name leaves breedId empty.
                if (breedList != null) {
                    for (final Breed breed : breedList) {
                        if (breed.name.equalsIgnoreCase(breedEdittextName)) {
                            breedId = breed.id;

                            break;
                        }
                    }
                }

                // A missing name stops the save at once with its own alert; the other checks build
                // a message that names the dog.
                if (TextUtils.isEmpty(name)) {
                    DateUtil.showAlert(getString(StringIds.error), getString(StringIds.add_dogs_name), this);

                    return;
                }

                // Checks run in order age, weight, breed, and only the first failure is shown; for
                // example age "60" yields the enter_dogs_age text formatted with 50 and the name.
                if ((TextUtils.isEmpty(age)) || (Integer.parseInt(age) <= 0)) {
                    errorMessage = getString(StringIds.add_dogs_age) + " " + name;
                } else if (Integer.parseInt(age) > 50) {
                    errorMessage = getString(StringIds.enter_dogs_age);
                    errorMessage = String.format(errorMessage, 50, name);
                } else if ((TextUtils.isEmpty(weight)) || (Integer.parseInt(weight) <= 0)) {
                    errorMessage = getString(StringIds.add_dogs_weight) + " " + name;
                } else if (Integer.parseInt(weight) > 150) {
                    errorMessage = getString(StringIds.enter_dogs_weight);
                    errorMessage = String.format(errorMessage, 150, name);
                } else if (TextUtils.isEmpty(breedId)) {
                    errorMessage = getString(StringIds.add_breed_name_msg) + " " + name;
                } else {
                    // Tagged rows reuse their existing entry so its id is kept; untagged rows get
                    // a new entry with id -1 and a null last argument.
                    DogEntry dog = (DogEntry) itemView.getTag();

                    if (dog == null) {
                        dog = new DogEntry(-1L, name, breedId, Integer.parseInt(age), Integer.parseInt(weight), vaccinatedRabies, spayed, vaccinatedConfidential, bordetellaVaccinated, null);
                    } else {
                        dog.name = name;
                        dog.breedId = breedId;
                        dog.age = Integer.parseInt(age);
                        dog.weight = Integer.parseInt(weight);
                        dog.neutered = spayed;
                        dog.rabiesVaccinated = vaccinatedRabies;
                        dog.dhlpVaccinated = vaccinatedConfidential;
                        dog.bordetellaVaccinated = bordetellaVaccinated;
                    }

                    validDogs.add(dog);

                    // Skips the alert below; a valid row just moves on to the next one.
                    continue;
                }

                DateUtil.showAlert(getString(StringIds.error), errorMessage, this);

                return;
            }

            // The stored list is replaced only here, after every row has passed, so a failed save
            // leaves the previous dogs untouched.
            boardingService.dogs.clear();
            boardingService.dogs.addAll(validDogs);

            final CareRequestGroup requestGroup = defaultCareRequestGroup();
            final ErrorReporter responseHandler = new ErrorReporter(this);
            final ApiRequest request = new ApiRequest("provider/profile/update/petcareService/dog/boarding/residentDogs", 0);
            final JSONObject requestBody = new JSONObject();
            final JSONArray dogsArray = new JSONArray();

            try {
                for (final DogEntry dog : boardingService.dogs) {
                    final JSONObject dogJson = new JSONObject();

                    // New dogs have no server id yet
                    if (dog.id > -1L) {
                        dogJson.put("id", dog.id);
                    }

                    dogJson.put("name", dog.name);
                    dogJson.put("breed", dog.breedId);
                    dogJson.put("age", dog.age);
                    dogJson.put("weight", dog.weight);
                    dogJson.put("rabiesVaccinated", dog.rabiesVaccinated);
                    dogJson.put("neutered", dog.neutered);
                    // Each dog goes out as one object in the "residentDogs" array; the JSON keys
                    // differ from the field names, for example dhlpVaccinated is sent as
                    // "DHLPVaccinated".
                    dogJson.put("DHLPVaccinated", dog.dhlpVaccinated);
                    dogJson.put("bordetellaVaccinated", dog.bordetellaVaccinated);
                    dogsArray.put(dogJson);
                }

                requestBody.put("residentDogs", dogsArray);
            } catch (JSONException e) {
                // On a JSON failure an error is reported and nothing is sent, although the stored
                // list has already been replaced.
                responseHandler.report(Severity.ERROR, "");

                return;
            }

            request.request.requestBody = requestBody.toString();
            // DogsSaveCallback receives the error reporter and the boarding service to handle the
            // server's reply.
            request.send(requestGroup, new DogsSaveCallback(responseHandler, boardingService));
        } else {
            // Reached only when the container has no rows at all.
            DateUtil.showAlert(getString(StringIds.error), getString(StringIds.add_dogs_msg), this);
        }
    }

    /**
     * Serves suggestions from filteredBreeds rather than from ArrayAdapter's own item list, which
     * this constructor leaves empty.
     */
    public class BreedSuggestionAdapter extends ArrayAdapter implements Filterable {

        public ArrayList<String> filteredBreeds = new ArrayList<>();

        public BreedSuggestionAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            // Overridden together with getItem so the dropdown size follows the latest filter
            // result.
            return filteredBreeds.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns "" for a position past the end, which can happen when the list shrinks while
            // the dropdown is still drawing.
            return ((i < filteredBreeds.size()) ? filteredBreeds.get(i) : "");
        }

        @Override
        public Filter getFilter() {
            // Each call returns a new Filter that reads the activity's current breedList, so
            // suggestions start working once the breed request completes.
            return new Filter() {

                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();

                    // A null constraint leaves values null and count zero, which publishResults
                    // treats as an empty result.
                    if (constraint != null) {
                        final ArrayList<String> breeds = PetCareBoardingAboutDogsActivity.this.getBreedNames(constraint.toString());
                        filterResults.values = breeds;
                        filterResults.count = breeds.size();
                    }

                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // When no values come back the previous filteredBreeds is kept, but the
                    // adapter is invalidated because the count is zero.
                    if (results != null && results.values != null) {
                        filteredBreeds = (ArrayList<String>) results.values;
                    }

                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    // Breed names starting with the typed text
    private ArrayList<String> getBreedNames(String text) {

        // The list is created on the first breed seen; a null or empty breed list returns a new
        // empty list, never null. Matching uses startsWith and is case-sensitive, so "lab" does
        // not suggest "Labrador", while saveDogs matches whole names ignoring case.
        ArrayList<String> list = null;

        if (breedList != null) {
            for (Breed breed : breedList) {
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (breed.name.startsWith(text)) {
                    list.add(breed.name);
                }
            }
        }
        return (list != null) ? list : new ArrayList<String>();
    }
}
