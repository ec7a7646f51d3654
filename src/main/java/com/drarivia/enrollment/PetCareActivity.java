/*
 * Shows a screen where the user chooses which animals they care for (dogs, cats, other pets) and,
 * for dogs, which ages and sizes they accept, and submits that choice. All choices live in one
 * DogCareServices object, which comes from the launching intent or from the saved instance state,
 * is edited in place by the toggle listeners, and is saved again in onSaveInstanceState. The Next
 * button either hands the object to PetCareServicesActivity in insurance mode, or checks it and
 * sends it to the profile update endpoint as JSON. Results from activities started here are passed
 * back to the caller before this screen closes.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;
import com.drarivia.sdk.careui.views.ViewsListHeader;
import com.drarivia.sdk.general.logger.EventLogger;

import app.base.BaseActivity;
import network.ApiRequest;
import network.CareRequestGroup;
import app.care.core.data.network.Severity;
import app.member.EnrollmentManager;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import care.model.DogAgeGroup;
import com.drarivia.enrollment.core.provider.petcare.PetCareCallback;
import care.model.DogSizeGroup;
import care.model.AnimalType;
import app.main.enrollment.ProviderEnrollmentStep;
import app.main.tracking.ErrorReporter;
import app.core.util.DateUtil;
import app.main.ViewIds;
import app.main.LayoutIds;
import app.main.StringIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetCareActivity extends BaseActivity
{

    /**
     * Mutable selection state shared by every toggle listener and by the Next handler. It is never
     * left null after onCreate, so the listeners can call methods on its lists without checks.
     */
    public DogCareServices dogCareServices;
    /**
     * Passed to each toggle's setIsEditing and controls whether the Next button is shown, so false
     * gives a read-only view of the saved choices.
     */
    public boolean editable;
    /**
     * Insurance mode: retitles the screen, keeps the dog age/size section hidden, and sends Next
     * to PetCareServicesActivity instead of the server.
     */
    public boolean petCareInsurance;
    /**
     * Extra data for insurance mode, forwarded unchanged to
     * PetCareServicesActivity.launchInsuranceForResult.
     */
    public Bundle insuranceBundle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pet_care_activity);
        setTitle(StringIds.services);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        hideNavigationIcon();

        // A null bundle means a fresh start, so values come from the intent; otherwise they come
        // from what onSaveInstanceState stored.
        if (savedInstanceState == null)
        {
            Intent startingIntent = getIntent();
            // With no "Editable" extra (as with launch()), the screen is editable only while an
            // enrollment is in progress.
            editable = startingIntent.getBooleanExtra("Editable",
                    EnrollmentManager.getInstance().isEnrolling());

            dogCareServices = (DogCareServices) startingIntent.getSerializableExtra("DogCareServices");
            // A missing extra, as with launch() and launchEditable(), starts from an empty
            // DogCareServices, so the later list calls never see a null object.
            if(dogCareServices == null) {
                dogCareServices = new DogCareServices();
            }
            petCareInsurance = startingIntent.getBooleanExtra("PetCareInsurance", false);
            insuranceBundle = startingIntent.getBundleExtra("PetCareInsuranceBundle");
        }
        else
        {
            // "Editable" is always saved, so this reads the real value rather than the false
            // default.
            editable = savedInstanceState.getBoolean("Editable");

            dogCareServices = (DogCareServices) savedInstanceState.getSerializable("DogCareServices");
            if(dogCareServices == null) {
                dogCareServices = new DogCareServices();
            }
            // onSaveInstanceState writes the insurance keys only when the flag is true, so a
            // missing key here reads as false and a null bundle, matching the state that was
            // saved.
            petCareInsurance = savedInstanceState.getBoolean("PetCareInsurance");
            insuranceBundle = savedInstanceState.getBundle("PetCareInsuranceBundle");
        }
        if(petCareInsurance) {
            setTitle("Your Pets");
            ViewsListHeader header = (ViewsListHeader) findViewById(ViewIds.pet_care_header);
            header.setValue("WHO NEEDS CARE?");
        }

        final ViewsAttributeBoolean dogs = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs);
        dogs.setIsEditing(editable);
        int index = dogCareServices.petTypes.indexOf(AnimalType.DOGS);
        // indexOf returns -1 when DOGS is absent, so the toggle starts ticked only if the list
        // already holds DOGS.
        dogs.setValue(index > -1);



        LinearLayout dog_container = (LinearLayout) findViewById(ViewIds.pet_care_dogs_container);
        // The dog age/size section starts visible only when dogs are ticked and the screen is not
        // in insurance mode.
        dog_container.setVisibility(dogs.getValueAsBoolean() && !petCareInsurance ? View.VISIBLE : View.GONE);
        dogs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AnimalType choice = AnimalType.DOGS;
                LinearLayout dog_container = (LinearLayout) findViewById(ViewIds.pet_care_dogs_container);
                // The section first follows the dog toggle; the insurance check below then
                // overrides it, so in insurance mode it stays hidden even when dogs are ticked.
                dog_container.setVisibility(dogs.getValueAsBoolean() ? View.VISIBLE : View.GONE);

                if(petCareInsurance) {
                    findViewById(ViewIds.pet_care_dogs_container).setVisibility(View.GONE);
                }

                if (dogs.getValueAsBoolean())
                {
                    // The list is changed to match the toggle's new state. Unticking removes only
                    // the first DOGS entry, as ArrayList.remove(Object) does.
                    dogCareServices.petTypes.add(choice);
                }
                else
                {
                    dogCareServices.petTypes.remove(choice);
                }
                // Unlike the cats and other toggles, this calls updateNextButton directly rather
                // than through notifySelectionChanged; both end in the same method.
                updateNextButton();
            }
        });




        final ViewsAttributeBoolean cats = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_cats);
        cats.setIsEditing(editable);
        cats.setValue(dogCareServices.petTypes.indexOf(AnimalType.CATS) > -1);
        cats.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AnimalType choice = AnimalType.CATS;
                if (cats.getValueAsBoolean())
                {
                    dogCareServices.petTypes.add(choice);
                }
                else
                {
                    dogCareServices.petTypes.remove(choice);
                }
                // Refreshes the Next button so it stays enabled while at least one of the three
                // animal toggles is ticked.
                notifySelectionChanged(PetCareActivity.this);
            }
        });

        final ViewsAttributeBoolean other = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_other);
        other.setIsEditing(editable);
        other.setValue(dogCareServices.petTypes.indexOf(AnimalType.OTHER_PETS) > -1);
        other.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AnimalType choice = AnimalType.OTHER_PETS;
                if (other.getValueAsBoolean())
                {
                    dogCareServices.petTypes.add(choice);
                }
                else
                {
                    dogCareServices.petTypes.remove(choice);
                }
                // Same refresh as for cats; this is what disables Next once dogs, cats and other
                // are all unticked.
                notifySelectionChanged(PetCareActivity.this);
            }
        });

        final ViewsAttributeBoolean dogPuppy = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_age_puppy);
        dogPuppy.setIsEditing(editable);
        // A stored ALL counts as ticked for every age box, so [ALL] shows puppies, adults and
        // seniors all ticked.
        dogPuppy.setValue(dogCareServices.ages.indexOf(DogAgeGroup.PUPPIES) > -1 || dogCareServices.ages.indexOf(DogAgeGroup.ALL) > -1);
        dogPuppy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogAgeGroup choice = DogAgeGroup.PUPPIES;
                if (dogPuppy.getValueAsBoolean())
                {
                    dogCareServices.ages.add(choice);
                    // every age picked: store the single ALL entry instead
                    if(dogCareServices.ages.indexOf(choice) > -1 && dogCareServices.ages.indexOf(DogAgeGroup.ADULT) > -1 && dogCareServices.ages.indexOf(DogAgeGroup.SENIOR) > -1) {
                        // Once puppies, adults and seniors are all present, the list becomes just
                        // ALL. Unticking one age afterwards expands ALL back into the remaining
                        // ages.
                        dogCareServices.ages.clear();
                        dogCareServices.ages.add(DogAgeGroup.ALL);
                    }
                }
                else
                {
                    // removeAge first expands ALL into the three ages, then removes this one.
                    // Example: [ALL] then untick PUPPIES gives [ADULT, SENIOR].
                    removeAge(choice);
                }
            }
        });

        final ViewsAttributeBoolean dogAdult = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_age_adult);
        dogAdult.setIsEditing(editable);
        // As for puppies, a stored ALL also ticks this box.
        dogAdult.setValue(dogCareServices.ages.indexOf(DogAgeGroup.ADULT) > -1 || dogCareServices.ages.indexOf(DogAgeGroup.ALL) > -1);
        dogAdult.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogAgeGroup choice = DogAgeGroup.ADULT;
                if (dogAdult.getValueAsBoolean())
                {
                    dogCareServices.ages.add(choice);
                    // This is the same three-age test as on the puppy box, so ticking the last
                    // missing age from any box turns the list into [ALL].
                    if(dogCareServices.ages.indexOf(DogAgeGroup.PUPPIES) > -1 && dogCareServices.ages.indexOf(choice) > -1 && dogCareServices.ages.indexOf(DogAgeGroup.SENIOR) > -1) {
                        dogCareServices.ages.clear();
                        dogCareServices.ages.add(DogAgeGroup.ALL);
                    }
                }
                else
                {
                    // Example: [PUPPIES, ADULT] then untick ADULT gives [PUPPIES]. With no ALL to
                    // expand, only the chosen entry is removed.
                    removeAge(choice);
                }
            }
        });

        final ViewsAttributeBoolean dogSenior = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_age_elderly);
        dogSenior.setIsEditing(editable);
        dogSenior.setValue(dogCareServices.ages.indexOf(DogAgeGroup.SENIOR) > -1 || dogCareServices.ages.indexOf(DogAgeGroup.ALL) > -1);
        dogSenior.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogAgeGroup choice = DogAgeGroup.SENIOR;
                if (dogSenior.getValueAsBoolean())
                {
                    dogCareServices.ages.add(choice);
                    // Example: [PUPPIES, ADULT] then tick SENIOR gives [PUPPIES, ADULT, SENIOR],
                    // which passes this test and is replaced by [ALL].
                    if(dogCareServices.ages.indexOf(DogAgeGroup.PUPPIES) > -1 && dogCareServices.ages.indexOf(DogAgeGroup.ADULT) > -1 && dogCareServices.ages.indexOf(choice) > -1) {
                        dogCareServices.ages.clear();
                        dogCareServices.ages.add(DogAgeGroup.ALL);
                    }
                }
                else
                {
                    removeAge(choice);
                }
            }
        });

        final ViewsAttributeBoolean dogSmall = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_size_small);
        dogSmall.setIsEditing(editable);
        // A stored ALL ticks each of the four size boxes.
        dogSmall.setValue(dogCareServices.sizes.indexOf(DogSizeGroup.SMALL) > -1 || dogCareServices.sizes.indexOf(DogSizeGroup.ALL) > -1);
        dogSmall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogSizeGroup choice = DogSizeGroup.SMALL;
                if (dogSmall.getValueAsBoolean())
                {
                    dogCareServices.sizes.add(choice);
                    // every size picked: store the single ALL entry instead
                    if(dogCareServices.sizes.indexOf(choice) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.MEDIUM) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.LARGE) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.GIANT) > -1) {
                        // Once all four sizes are present, the list becomes just ALL. Unticking
                        // one size afterwards expands ALL back into the remaining sizes.
                        dogCareServices.sizes.clear();
                        dogCareServices.sizes.add(DogSizeGroup.ALL);
                    }
                }
                else
                {
                    // Example: [ALL] then untick SMALL gives [MEDIUM, LARGE, GIANT] after
                    // removeSize expands ALL.
                    removeSize(choice);
                }
            }
        });

        final ViewsAttributeBoolean dogMedium = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_size_medium);
        dogMedium.setIsEditing(editable);
        dogMedium.setValue(dogCareServices.sizes.indexOf(DogSizeGroup.MEDIUM) > -1 || dogCareServices.sizes.indexOf(DogSizeGroup.ALL) > -1);
        dogMedium.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogSizeGroup choice = DogSizeGroup.MEDIUM;
                if (dogMedium.getValueAsBoolean())
                {
                    dogCareServices.sizes.add(choice);
                    // This is the same four-size test as on the small box, so ticking whichever
                    // size was still missing turns the list into [ALL].
                    if(dogCareServices.sizes.indexOf(DogSizeGroup.SMALL) > -1 && dogCareServices.sizes.indexOf(choice) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.LARGE) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.GIANT) > -1) {
                        dogCareServices.sizes.clear();
                        dogCareServices.sizes.add(DogSizeGroup.ALL);
                    }
                }
                else
                {
                    removeSize(choice);
                }
            }
        });

        final ViewsAttributeBoolean dogLarge = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_size_large);
        dogLarge.setIsEditing(editable);
        dogLarge.setValue(dogCareServices.sizes.indexOf(DogSizeGroup.LARGE) > -1 || dogCareServices.sizes.indexOf(DogSizeGroup.ALL) > -1);
        dogLarge.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogSizeGroup choice = DogSizeGroup.LARGE;
                if (dogLarge.getValueAsBoolean())
                {
                    dogCareServices.sizes.add(choice);
                    // Example: [SMALL, MEDIUM, GIANT] then tick LARGE meets all four conditions
                    // and becomes [ALL].
                    if(dogCareServices.sizes.indexOf(DogSizeGroup.SMALL) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.MEDIUM) > -1 && dogCareServices.sizes.indexOf(choice) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.GIANT) > -1) {
                        dogCareServices.sizes.clear();
                        dogCareServices.sizes.add(DogSizeGroup.ALL);
                    }
                }
                else
                {
                    removeSize(choice);
                }
            }
        });

        final ViewsAttributeBoolean dogGiant = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs_size_giant);
        dogGiant.setIsEditing(editable);
        dogGiant.setValue(dogCareServices.sizes.indexOf(DogSizeGroup.GIANT) > -1 || dogCareServices.sizes.indexOf(DogSizeGroup.ALL) > -1);
        dogGiant.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DogSizeGroup choice = DogSizeGroup.GIANT;
                if (dogGiant.getValueAsBoolean())
                {
                    dogCareServices.sizes.add(choice);
                    // The four-size test is repeated here so that the giant box, when ticked last,
                    // also produces [ALL].
                    if(dogCareServices.sizes.indexOf(DogSizeGroup.SMALL) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.MEDIUM) > -1 && dogCareServices.sizes.indexOf(DogSizeGroup.LARGE) > -1 && dogCareServices.sizes.indexOf(choice) > -1) {
                        dogCareServices.sizes.clear();
                        dogCareServices.sizes.add(DogSizeGroup.ALL);
                    }
                }
                else
                {
                    removeSize(choice);
                }
            }
        });


        Button next = (Button) findViewById(ViewIds.pet_care_next_button);
        // On a read-only screen Next is hidden, so nothing can be submitted.
        next.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (EnrollmentManager.getInstance().isEnrolling()) {
        }
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (EnrollmentManager.getInstance().isEnrolling()) {
                    EnrollmentManager.ProviderEnrollmentData enrollmentData = ((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.getInstance().enrollment);
                    // The call-to-action event is logged only during an enrollment whose service
                    // is PET_CARE. The null check covers an enrollment object that is absent.
                    if (enrollmentData != null && enrollmentData.serviceId == EnrollmentManager.ServiceId.PET_CARE) {
                        EventLogger.logPetcareEnrollmentCta("pets", "");
                    }
                }

                AnimalType choice = AnimalType.DOGS;
                if(petCareInsurance) {
                    // In insurance mode the age/size checks and the server request are skipped,
                    // and the current selection goes to the next screen.
                    PetCareServicesActivity.launchInsuranceForResult(PetCareActivity.this, dogCareServices, true, true, insuranceBundle);
                } else {
                    int stringId;
                    String errorMessage;

                    // When dogs are chosen, ages are checked before sizes, so only one message
                    // shows at a time. Example: ages [], sizes [SMALL] shows the age message; ages
                    // [ADULT], sizes [] shows the size message. When dogs are not chosen, both
                    // checks pass.
                    if (dogCareServices.petTypes.indexOf(choice)  > -1 && dogCareServices.ages.size() <= 0) {
                        errorMessage = getString(StringIds.error);
                        stringId = StringIds.enter_dog_age_msg;
                    } else if (dogCareServices.petTypes.indexOf(choice)  > -1 && dogCareServices.sizes.size() <= 0) {
                        errorMessage = getString(StringIds.error);
                        stringId = StringIds.enter_dog_size_msg;
                    } else {
                        CareRequestGroup mRequestGroup = defaultCareRequestGroup();
                        ErrorReporter errorHandler = new ErrorReporter(PetCareActivity.this);
                        ApiRequest request = new ApiRequest("provider/profile/update/petcare/animals", 0);
                        // request body: chosen animals plus the dog size and age preferences
                        JSONObject body = new JSONObject();
                        // Body shape: {"animals":[...],
                        // "dog":{"preferences":{"petSizes":[...],"petAges":[...]}}}, with each key
                        // present only when its list is non-empty. When petTypes is empty the body
                        // is sent as "{}".
                        ArrayList<AnimalType> petTypes = dogCareServices.petTypes;
                        if (petTypes != null && petTypes.size() > 0) {
                            try {
                                JSONArray animals = new JSONArray();
                                for (AnimalType petType : dogCareServices.petTypes) {
                                    animals.put(petType.value());
                                }
                                body.put("animals", animals);
                                // && binds tighter than ||, so this reads (ages non-empty) or
                                // (sizes non-empty). The "dog" block therefore depends on the
                                // stored ages and sizes, not on whether DOGS is chosen.
                                if (dogCareServices.ages != null && dogCareServices.ages.size() > 0 || dogCareServices.sizes != null && dogCareServices.sizes.size() > 0) {
                                    JSONObject dog = new JSONObject();
                                    JSONObject preferences = new JSONObject();
                                    if (dogCareServices.sizes != null && dogCareServices.sizes.size() > 0) {
                                        JSONArray petSizes = new JSONArray();
                                        for (DogSizeGroup petSize : dogCareServices.sizes) {
                                            petSizes.put(petSize.value());
                                        }
                                        preferences.put("petSizes", petSizes);
                                    }
                                    if (dogCareServices.ages != null && dogCareServices.ages.size() > 0) {
                                        JSONArray petAges = new JSONArray();
                                        for (DogAgeGroup petAge : dogCareServices.ages) {
                                            petAges.put(petAge.value());
                                        }
                                        preferences.put("petAges", petAges);
                                    }
                                    dog.put("preferences", preferences);
                                    body.put("dog", dog);
                                }
                            } catch (JSONException e) {
                                // On a JSON failure the error is reported and the method returns
                                // before any request is sent.
                                errorHandler.report(Severity.ERROR, "");
                                return;
                            }
                        }
                        request.request.requestBody = body.toString();
                        // The response is handled by PetCareCallback, which gets the same
                        // ErrorReporter used for JSON failures.
                        request.execute(mRequestGroup, new PetCareCallback(errorHandler));
                        // This return skips the alert below. It is also why the compiler accepts
                        // reading errorMessage and stringId there, since only the two validation
                        // branches assign them.
                        return;

                    }

                    // Reached only when a validation branch failed. The title is the generic error
                    // string and the message is the missing age or size text.
                    DateUtil.showAlert(errorMessage, getString(stringId), PetCareActivity.this);
                }

            }

        });

        // Sets the starting enabled state of Next from the animal toggles that were restored
        // above.
        updateNextButton();


        FlowPositionIndicator flowPositionIndicator = (FlowPositionIndicator)findViewById(ViewIds.pet_care_flow_position_indicator);
        if(EnrollmentManager.getInstance().isEnrolling()) {
            // During enrollment the indicator shows this screen's place among the enrollment
            // steps; outside enrollment it is hidden.
            flowPositionIndicator.setPosition(ProviderEnrollmentStep.PET_CARE_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
        } else {
            flowPositionIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Starts with no extras, so editable defaults to the enrollment state and the selection starts
     * empty.
     */
    public static void launch(BaseActivity ctx)
    {
        Intent intent = new Intent(ctx, PetCareActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Sets editability explicitly but passes no selection, so the screen starts from an empty
     * DogCareServices.
     */
    public static void launchEditable(BaseActivity ctx, boolean editable)
    {
        Intent intent = new Intent(ctx, PetCareActivity.class);
        intent.putExtra("Editable", editable);
        ctx.startActivity(intent);
    }

    /**
     * Passes an existing selection and an explicit editable flag. No insurance extras are added,
     * so the screen opens in normal mode.
     */
    public static void launchForResult(BaseActivity ctx, int requestCode, DogCareServices dogCareServices, boolean editable)
    {
        Intent intent = new Intent(ctx, PetCareActivity.class);
        intent.putExtra("Editable", editable);
        intent.putExtra("DogCareServices", dogCareServices);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Static hook used by the cats and other toggles; it only recomputes the Next button state of
     * the given activity.
     */
    public static void notifySelectionChanged(PetCareActivity ctx)
    {
        ctx.updateNextButton();
    }

    /**
     * remove returns true only when ALL was present. In that case the three concrete ages are
     * added back first, so the final remove leaves the other two. Example: [ALL], SENIOR gives
     * [PUPPIES, ADULT].
     */
    private void removeAge(DogAgeGroup choice)
    {
        if (dogCareServices.ages.remove(DogAgeGroup.ALL))
        {
            dogCareServices.ages.add(DogAgeGroup.PUPPIES);
            dogCareServices.ages.add(DogAgeGroup.ADULT);
            dogCareServices.ages.add(DogAgeGroup.SENIOR);
        }
        dogCareServices.ages.remove(choice);
    }

    /**
     * Same expansion as removeAge for the four sizes. Example: [ALL], GIANT gives [SMALL, MEDIUM,
     * LARGE]. Without ALL, only the chosen size is removed.
     */
    private void removeSize(DogSizeGroup choice)
    {
        if (dogCareServices.sizes.remove(DogSizeGroup.ALL))
        {
            dogCareServices.sizes.add(DogSizeGroup.SMALL);
            dogCareServices.sizes.add(DogSizeGroup.MEDIUM);
            dogCareServices.sizes.add(DogSizeGroup.LARGE);
            dogCareServices.sizes.add(DogSizeGroup.GIANT);
        }
        dogCareServices.sizes.remove(choice);
    }

    /**
     * Next is enabled while at least one animal toggle is ticked. It reads the views, not
     * dogCareServices.petTypes, and it does not look at dog ages or sizes.
     */
    public final void updateNextButton()
    {
        Button next = (Button) findViewById(ViewIds.pet_care_next_button);
        ViewsAttributeBoolean dogs = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_dogs);
        ViewsAttributeBoolean cats = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_cats);
        ViewsAttributeBoolean other = (ViewsAttributeBoolean) findViewById(ViewIds.pet_care_other);
        next.setEnabled(dogs.getValueAsBoolean() || cats.getValueAsBoolean() || other.getValueAsBoolean());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 1001 is passed on to this screen's caller and closes this
        // screen; other results for that code leave it open.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        // For request code 565 this screen closes whatever the outcome, but passes the returned
        // data up only on RESULT_OK.
        if(requestCode == 565) {
            if(resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data);
            }
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // onCreate turns a missing entry into an empty DogCareServices, so skipping a null here is
        // safe to restore from.
        if (dogCareServices != null)
        {
            outState.putSerializable("DogCareServices", dogCareServices);
        }
        outState.putBoolean("Editable", editable);
        // The insurance keys are written only in insurance mode; on restore, their absence reads
        // back as false and null.
        if(petCareInsurance) {
            outState.putBoolean("PetCareInsurance", petCareInsurance);
            outState.putBundle("PetCareInsuranceBundle", insuranceBundle);
        }
        super.onSaveInstanceState(outState);
    }
}
