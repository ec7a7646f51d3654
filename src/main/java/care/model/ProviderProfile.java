/*
 * Turns one provider-details JSON reply into a serializable caregiver profile, and the getters
 * below expose its fields under the names each screen uses. The constructor reads the "general"
 * object first, then each section in turn: pet care, permissions, images, video, bio, experience,
 * preferences, education, languages, work history, verification, job interests, availability,
 * reviews, social connections and care tasks. Most sections are optional and leave defaults
 * behind, but some keys are read with get* and make construction fail with JSONException.
 * Construction also touches shared state: with porko false and an availability section, it clears
 * and refills the CalendarManager singleton, and each profile with availability overwrites the two
 * static availability strings. The kept general object is written to (numberOfReviews) and read
 * again later by the share-link and zip-code getters.
 */
package care.model;

import android.text.Html;
import android.text.TextUtils;

import attributes.Attribute2;
import app.booking.model.CalendarEvent;
import app.booking.model.EventProcessingState;
import app.core.PersonModel;
import images.ImageParser;
import app.member.FavoriteManager;
import com.drarivia.sdk.models.OvernightEvent;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.member.ProfileDetail;
import app.member.ProviderReview;
import permissions.InteractionPermissions;
import app.resources.CareBaseApplication;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;
import com.drarivia.sdk.models.JobInterest;
import com.drarivia.sdk.models.RecurringAvailability;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.JsonMapHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * generalInfo and profileId are transient, so a deserialized copy holds null in both: getShareUrl,
 * getShareFallback and getLocationCode then return null, and profileId must not be dereferenced.
 */
public final class ProviderProfile implements Serializable {
    /** Whether the caregiver can be paid online (has a payout account), and what the payer is told when not. */
    public boolean stripeEnabled;
    /**
     * An empty string when the reply has no noStripeAccountMessage; it is set together with the
     * flag above, near the end of the constructor.
     */
    public String stripeWarningText;
    /**
     * An unmodifiable list of service id values: empty when additionalProfiles is absent,
     * otherwise the profile's own serviceId followed by each listed id, so its size is one more
     * than the array's.
     */
    public final List additionalProfiles;
    /**
     * Attributes parsed from additionalServices; an empty mutable list when that array is absent.
     */
    public final ArrayList additionalServices;
    /**
     * The completed tasks followed by the incomplete ones, both from general.careTasks; empty when
     * that object is absent.
     */
    public final ArrayList careTasks;
    public int hourlyRateFrom;
    public int hourlyRateTo;
    public final String experienceSummary;
    public final String primaryPhoneNumber;
    public String thumbnailUrl;
    /**
     * Incomplete care tasks; careTasks holds these same objects after the completed ones.
     */
    public final ArrayList incompleteTasks;
    /**
     * Holds at most one attribute, built from the languagesSpoken object; it is unmodifiable when
     * present and an empty list otherwise.
     */
    public final List languagesSpoken;
    /**
     * An unmodifiable list of connection models when socialConnections is present; otherwise a
     * fresh, mutable empty list.
     */
    public final List socialConnections;
    /**
     * The reply's general object itself, not a copy made here; the constructor adds
     * numberOfReviews to it, and the link and zip getters read it later.
     */
    public final transient JSONObject generalInfo;
    public final ArrayList experience;
    /**
     * 0 when the reply has no video object.
     */
    public final long videoId;
    /**
     * -1 when the reply has no video object, so "no video" stays apart from a zero-length one.
     */
    public final int videoDuration;
    /**
     * At least 1 after construction, because a missing or non-positive value becomes 5.
     */
    public final int milesWillingToTravel;
    /**
     * Required, and built with the argument 4, so it is not null once construction succeeds.
     */
    public final ProfileDetail merchandizeJobInterests;
    public final int serviceProfileId;
    /**
     * The general providerId; the same int is also kept as mMemberId and, widened to a long, as
     * mProviderId.
     */
    public final int sourceId;
    public final String videoThumbnailUrl;
    public final String videoUrl;
    /**
     * hasVideo is derived from it and is true only for ACTIVE.
     */
    public final AccountStatus videoStatus;
    public final ServiceType serviceType;
    /**
     * Parsed from the experience array, not from general.yearsOfExperience (which is kept as text
     * in mYearsOfExperience), so the two can differ.
     */
    public final int yearsOfExperience;
    /**
     * Parsed from general.paymentReadyOptIn, which optString reads as an empty string when it is
     * absent.
     */
    public final ConsentStatus paymentReadyOptIn;
    /** The caregiver's name as the profile shows it. */
    public String displayName;

    /** The booking screens' name for [displayName]. */
    public String getName() {
        return displayName;
    }
    /** Where the caregiver lives, as the profile shows it. */
    public String city;
    public String state;
    /** "city, state", as the payment screens name the caregiver's place. */
    public String location;

    /**
     * The whole reply is read in one pass. A missing required key throws JSONException before the
     * object exists; such keys include general with its displayName, city, state, address.zip,
     * providerId, serviceId, serviceProfileId, gender and several flags, as well as images, bio,
     * experience, preferences, reviews.reviewsList and merchandizeJobInterests. When porko is
     * false and availability is present, construction also resets and refills the CalendarManager
     * singleton; passing true builds a profile without touching the calendar.
     */
    public ProviderProfile(JSONObject detailsJSON, boolean porko) throws ParseException, JSONException {
        int j;
        int k;
        com.bumptech.glide.d_2.p(detailsJSON.toString());
        JSONObject jSONObject = detailsJSON.getJSONObject("general");
        this.generalInfo = jSONObject;
        int repeatFamilies = jSONObject.optInt("repeatFamiliesCount", 0);
        // optString gives an empty string, not null, when the reply has no open thread.
        this.mMsgThreadId = jSONObject.optString("messageThreadId");
        jSONObject.optString("latestMessageId");
        String displayName = jSONObject.getString("displayName");
        this.displayName = displayName;
        String location = jSONObject.getString("city") + ", " + jSONObject.getString("state");
        this.location = location;
        this.city = jSONObject.getString("city");
        this.state = jSONObject.getString("state");
        // Read with get*, so a reply without address or zip fails here, even though
        // getLocationCode later reads the same value leniently.
        String zipCode = jSONObject.getJSONObject("address").getString("zip");
        String distance = jSONObject.getString("distance");
        String experience = jSONObject.getString("yearsOfExperience");
        this.mYearsOfExperience = experience;
        String responseRate = jSONObject.getString("responseRate");
        String responsetime = jSONObject.optString("sitterResponseTime");
        this.mSitterResponseTime = responsetime;
        // Required: a missing or non-numeric avgReviewRating throws; the value backs both
        // getRating and getAverageRating.
        double ratingsNumber = jSONObject.getDouble("avgReviewRating");
        this.mRating = ratingsNumber;
        // optInt gives 0 for a missing rate; a value of 0 or less is what triggers the
        // job-interest fallback further down.
        this.hourlyRateFrom = jSONObject.optInt("hourlyRateFrom");
        this.hourlyRateTo = jSONObject.optInt("hourlyRateTo");
        boolean isNew = jSONObject.getBoolean("isNew");
        boolean isFeatured = jSONObject.getBoolean("isFeatured");
        boolean isOnline = jSONObject.getBoolean("isOnline");
        this.mIsOnline = isOnline;
        boolean isUnderage = jSONObject.getBoolean("isUnderAge");
        String subtext = jSONObject.optString("subVertical");
        int sourceId = jSONObject.getInt("providerId");
        this.sourceId = sourceId;
        // Three fields carry the same providerId: sourceId, mMemberId and mProviderId (a long).
        this.mMemberId = sourceId;
        this.mProviderId = sourceId;
        this.serviceType = ServiceType.fromValue(jSONObject.getString("serviceId"));
        // serviceIds is optional; the null check sits in the loop condition, so a missing array
        // leaves serviceTypeCodes empty.
        JSONArray serviceTypeCodesJSON = jSONObject.optJSONArray("serviceIds");
        this.serviceTypeCodes = new ArrayList<>();
        for (int codeIndex = 0; serviceTypeCodesJSON != null && codeIndex < serviceTypeCodesJSON.length(); codeIndex++) {
            this.serviceTypeCodes.add(serviceTypeCodesJSON.optString(codeIndex));
        }
        this.serviceCategory = app.care.core.service.profile.ServiceCategory.fromKey(jSONObject.getString("serviceId"));
        // Labels are added in ServiceType declaration order, not reply order, and at most once per
        // type, so duplicate codes in serviceIds still yield one label; UNKNOWN is skipped.
        // services is field-initialised, so it exists before this loop runs.
        for (com.drarivia.sdk.caremodules.provider.ServiceType type : com.drarivia.sdk.caremodules.provider.ServiceType.values()) {
            if (type != com.drarivia.sdk.caremodules.provider.ServiceType.UNKNOWN && serviceTypeCodes.contains(type.getServiceId())) {
                this.services.add(type.label());
            }
        }
        this.serviceProfileId = jSONObject.getInt("serviceProfileId");
        // Wraps the id as text, e.g. serviceProfileId 4021 becomes "4021".
        this.profileId = new androidx.lifecycle.MutableLiveData<>(String.valueOf(serviceProfileId));
        // The favourite state is FavoriteManager's answer, given the profile id and the whole
        // general object.
        this.isFavorite = FavoriteManager.getInstance().updateFavoriteState(this.serviceProfileId, jSONObject);
        // Boxed so that three states survive: true, false, or null when the key is absent.
        this.isHired = jSONObject.has("isHired") ? jSONObject.optBoolean("isHired") : null;
        this.primaryPhoneNumber = jSONObject.getString("primaryPhoneNumber");
        boolean isPrimaryPhoneAvail = jSONObject.getBoolean("primaryPhoneCTA");
        String frequency = jSONObject.optString("frequency");
        // -1 marks a missing age.
        int age = jSONObject.optInt("age", -1);
        this.age = age;
        String gender = jSONObject.getString("gender");
        this.mGender = gender;
        String memberType = jSONObject.optString("memberType");
        String memberSubType = jSONObject.optString("memberSubType");
        String memberSubState = jSONObject.optString("memberSubscriptionType");
        this.mMembershipType = memberSubState;
        // The comparison ignores case, so "Premium" or "PREMIUM" set mIsPremium; any other value,
        // including an empty one, leaves it false.
        this.mIsPremium = "premium".equalsIgnoreCase(memberSubState);
        jSONObject.optBoolean("canSeekerInteractWithProvider");
        int verifiedHireCount = jSONObject.optInt("hireCount");
        // 0 when hireCount is absent.
        this.mHiredByFamiliesCount = verifiedHireCount;
        if (jSONObject.optString("firstHireDate") != "") {
            String firstHireYear = jSONObject.optString("firstHireDate").split("-")[0];
        }
        jSONObject.optString("backgroundCheckDetailsURL");
        this.paymentReadyOptIn = ConsentStatus.fromValue(jSONObject.optString("paymentReadyOptIn"));
        // Pet-care parsing runs only when additionalPetProfileInfo exists; otherwise
        // petCareDetails stays null.
        JSONObject placesInformation = detailsJSON.optJSONObject("additionalPetProfileInfo");
        boolean medicationEnabled = false;
        boolean shortNoticeCare = false;
        if (placesInformation != null) {
            ArrayList<AnimalType> animalTypes = new ArrayList();
            // Inside the pet section the animals array is required, and a missing one throws
            // JSONException.
            JSONArray subsArray = placesInformation.getJSONArray("animals");
            if (subsArray != null) {
                // Each code maps to one AnimalType. An empty or unmatched code becomes NONE but is
                // still added, so animalTypes has one entry per array element, in order.
                for (j = 0; j < subsArray.length(); j++) {
                    String animal = subsArray.getString(j);
                    AnimalType animalType = AnimalType.NONE;
                    if (!TextUtils.isEmpty(animal)) {
                        if (animal.equals("PCANIMALS001")) {
                            animalType = AnimalType.DOGS;
                        } else if (animal.equals("PCANIMALS002")) {
                            animalType = AnimalType.CATS;
                        } else if (animal.equals("PCANIMALS003")) {
                            animalType = AnimalType.BIRDS;
                        } else if (animal.equals("PCANIMALS004")) {
                            animalType = AnimalType.FISH;
                        } else if (animal.equals("PCANIMALS005")) {
                            animalType = AnimalType.AMPHIBIANS;
                        } else if (animal.equals("PCANIMALS006")) {
                            animalType = AnimalType.MAMMALS;
                        } else if (animal.equals("PCANIMALS007")) {
                            animalType = AnimalType.HORSES;
                        } else if (animal.equals("PCANIMALS008")) {
                            animalType = AnimalType.FARM_ANIMALS;
                        } else if (animal.equals("PCANIMALS009")) {
                            animalType = AnimalType.EXOTIC_PETS;
                        } else if (animal.equals("PCANIMALS010")) {
                            animalType = AnimalType.OTHER_PETS;
                        }
                    }
                    animalTypes.add(animalType);
                }
            }
            // Both flags are false when supportServices or either of its keys is absent.
            JSONObject serviceSupportServices = placesInformation.optJSONObject("supportServices");
            if (serviceSupportServices != null) {
                medicationEnabled = serviceSupportServices.optBoolean("medicineAdministration", false);
                shortNoticeCare = serviceSupportServices.optBoolean("shortNoticeCare", false);
            }
            JSONObject certifications = placesInformation.optJSONObject("certifications");
            if (certifications != null) {
                certifications.optBoolean("NAPPSCertification", false);
                certifications.optBoolean("petFirstAid", false);
                certifications.optBoolean("bondedInsured", false);
            }
            List<DogAgeGroup> ageGroups = new ArrayList();
            List<DogSizeGroup> sizeGroups = new ArrayList();
            JSONObject dog = placesInformation.optJSONObject("dog");
            if (dog != null) {
                JSONObject ageGroup = dog.optJSONObject("preferences");
                JSONArray sizes;
                // Dog preferences are optional; without them both group lists stay empty.
                if (ageGroup != null) {
                    subsArray = ageGroup.optJSONArray("petAges");
                    for (j = 0; j < subsArray.length(); j++) {
                        String item = subsArray.getString(j);
                        DogAgeGroup dogAgeGroup = DogAgeGroup.NONE;
                        if (!TextUtils.isEmpty(item)) {
                            if (item.equals("PCPDOGAGP001")) {
                                dogAgeGroup = DogAgeGroup.PUPPIES;
                            } else if (item.equals("PCPDOGAGP002")) {
                                dogAgeGroup = DogAgeGroup.ADULT;
                            } else if (item.equals("PCPDOGAGP003")) {
                                dogAgeGroup = DogAgeGroup.SENIOR;
                            } else if (item.equals("PCPDOGAGP004")) {
                                dogAgeGroup = DogAgeGroup.ALL;
                            }
                        }
                        ageGroups.add(dogAgeGroup);
                    }
                    // ALL stands for every age group
                    if (ageGroups.indexOf(DogAgeGroup.ALL) > -1) {
                        ageGroups.clear();
                        ageGroups.add(DogAgeGroup.PUPPIES);
                        ageGroups.add(DogAgeGroup.ADULT);
                        ageGroups.add(DogAgeGroup.SENIOR);
                    }
                }
                if (ageGroup != null) {
                    sizes = ageGroup.optJSONArray("petSizes");
                    for (j = 0; j < sizes.length(); j++) {
                        String sizeGroup = sizes.getString(j);
                        DogSizeGroup dogSizeGroup = DogSizeGroup.NONE;
                        if (!TextUtils.isEmpty(sizeGroup)) {
                            if (sizeGroup.equals("PCPDOGSGP001")) {
                                dogSizeGroup = DogSizeGroup.SMALL;
                            } else if (sizeGroup.equals("PCPDOGSGP002")) {
                                dogSizeGroup = DogSizeGroup.MEDIUM;
                            } else if (sizeGroup.equals("PCPDOGSGP003")) {
                                dogSizeGroup = DogSizeGroup.LARGE;
                            } else if (sizeGroup.equals("PCPDOGSGP004")) {
                                dogSizeGroup = DogSizeGroup.GIANT;
                            } else if (sizeGroup.equals("PCPDOGSGP005")) {
                                dogSizeGroup = DogSizeGroup.ALL;
                            }
                        }
                        sizeGroups.add(dogSizeGroup);
                    }
                    // ALL stands for every size group
                    if (sizeGroups.indexOf(DogSizeGroup.ALL) > -1) {
                        sizeGroups.clear();
                        sizeGroups.add(DogSizeGroup.SMALL);
                        sizeGroups.add(DogSizeGroup.MEDIUM);
                        sizeGroups.add(DogSizeGroup.LARGE);
                        sizeGroups.add(DogSizeGroup.GIANT);
                    }
                }
            }
            ArrayList<DogRatesDialog> lstPetService = new ArrayList();
            ArrayList<PetServiceType> servTypes = new ArrayList();
            JSONArray servicesArray = placesInformation.optJSONArray("services");
            // Each entry is matched on the exact lower-case serviceType string, and an unmatched
            // type adds nothing. Every matching branch adds one item to each list, so
            // lstPetService and servTypes stay index-aligned, in reply order.
            if (servicesArray != null) {
                for (j = 0; j < servicesArray.length(); j++) {
                    JSONObject serviceJSON = servicesArray.getJSONObject(j);
                    String serviceType = serviceJSON.getString("serviceType");
                    if (serviceType.equals("grooming")) {
                        DogRatesDialog service = new DogRatesDialog();
                        serviceJSON.getString("serviceType");
                        JSONObject cares = serviceJSON.optJSONObject("dog");
                        if (cares != null) {
                            cares.optInt("yearsOfExperience", 0);
                            JSONObject rates = cares.getJSONObject("rates");
                            HashMap mapRates = new HashMap();
                            JsonMapHelper.addRates(mapRates, "flatRate", rates);
                        } else {
                            new HashMap();
                        }
                        lstPetService.add(service);
                        servTypes.add(PetServiceType.GROOMING);
                    }
                    if (serviceType.equals("walking")) {
                        // Walking builds its rates dialog from the whole service object with the
                        // argument 2; sitting passes 0 and training passes 1.
                        lstPetService.add(new DogRatesDialog(serviceJSON, 2));
                        servTypes.add(PetServiceType.WALKING);
                    }
                    if (serviceType.equals("sitting")) {
                        lstPetService.add(new DogRatesDialog(serviceJSON, 0));
                        servTypes.add(PetServiceType.SITTING);
                    }
                    if (serviceType.equals("boarding")) {
                        DogRatesDialog service = new DogRatesDialog();
                        serviceJSON.getString("serviceType");
                        // optBoolean gives false when supervision24By7 is absent.
                        boolean readyForEmergency = serviceJSON.optBoolean("supervision24By7", false);
                        JSONObject board = serviceJSON.optJSONObject("dog");
                        // When the boarding dog object exists, these are all required: rates,
                        // residentDogs, residentProperty with additionalInformation (haveChildren,
                        // additionalPets), petPreferences, householdDetails and
                        // householdDetails.images.
                        if (board != null) {
                            JSONObject rates = board.getJSONObject("rates");
                            HashMap mapRates = new HashMap();
                            JsonMapHelper.addRates(mapRates, "flatRate", rates);
                            JSONArray residentDogsJSON = board.getJSONArray("residentDogs");
                            List<PersonModel> additionalDogs = new ArrayList(residentDogsJSON.length());
                            for (k = 0; k < residentDogsJSON.length(); k++) {
                                JSONObject residentDogJSON = residentDogsJSON.getJSONObject(k);
                                PersonModel residentDog = new PersonModel();
                                residentDogJSON.getLong("id");
                                residentDogJSON.getString("name");
                                residentDogJSON.getString("breed");
                                residentDogJSON.getInt("age");
                                residentDogJSON.getInt("weight");
                                residentDogJSON.getBoolean("rabiesVaccinated");
                                residentDogJSON.getBoolean("neutered");
                                residentDogJSON.getBoolean("dhlpVaccinated");
                                residentDogJSON.optBoolean("bordetellaVaccinated", false);
                                // Image fields are read only for a dog with imageId 0 or more;
                                // optInt falls back to -1 when imageId is missing.
                                if (residentDogJSON.optInt("imageId", -1) > -1) {
                                    residentDogJSON.getInt("imageId");
                                    residentDogJSON.getString("imageURL");
                                    residentDogJSON.getString("imageThumbnailURL");
                                    // Without an isPrimary key, the dog image counts as primary
                                    // only when its index (default 0) is 0.
                                    residentDogJSON.optBoolean("isPrimary", residentDogJSON.optLong("index", 0) == 0);
                                }
                                additionalDogs.add(residentDog);
                            }
                            JSONObject residentProperty = board.getJSONObject("residentProperty");
                            JSONObject additionalInformation = residentProperty.getJSONObject("additionalInformation");
                            JSONArray haveChildrenJSON = additionalInformation.getJSONArray("haveChildren");
                            List<ChildAgeRange> temps = new ArrayList();
                            // An empty string maps to NO, just like its explicit code, while an
                            // unknown code stays NONE; one entry is added per array element.
                            if (haveChildrenJSON != null) {
                                for (k = 0; k < haveChildrenJSON.length(); k++) {
                                    String item = haveChildrenJSON.getString(k);
                                    ChildAgeRange childAgeRange = ChildAgeRange.NONE;
                                    if (TextUtils.isEmpty(item)) {
                                        childAgeRange = ChildAgeRange.NO;
                                    } else if (item.equals("PCSADBOHC001")) {
                                        childAgeRange = ChildAgeRange.NO;
                                    } else if (item.equals("PCSADBOHC002")) {
                                        childAgeRange = ChildAgeRange.UNDER_6_MONTHS;
                                    } else if (item.equals("PCSADBOHC003")) {
                                        childAgeRange = ChildAgeRange.MONTHS_7_TO_3_YEARS;
                                    } else if (item.equals("PCSADBOHC004")) {
                                        childAgeRange = ChildAgeRange.YEARS_4_TO_6_YEARS;
                                    } else if (item.equals("PCSADBOHC005")) {
                                        childAgeRange = ChildAgeRange.YEARS_7_TO_11_YEARS;
                                    } else if (item.equals("PCSADBOHC006")) {
                                        childAgeRange = ChildAgeRange.OVER_12_YEARS;
                                    }
                                    temps.add(childAgeRange);
                                }
                            }
                            // An empty haveChildren array still yields [NO], so temps is never
                            // empty.
                            if (haveChildrenJSON == null || haveChildrenJSON.length() <= 0) {
                                temps.add(ChildAgeRange.NO);
                            }
                            JSONArray additionalPetsJSON = additionalInformation.getJSONArray("additionalPets");
                            List<PetType> pets = new ArrayList();
                            if (additionalPetsJSON != null) {
                                for (k = 0; k < additionalPetsJSON.length(); k++) {
                                    String additionalPets = additionalPetsJSON.getString(k);
                                    PetType petType = PetType.NONE;
                                    if (TextUtils.isEmpty(additionalPets)) {
                                        petType = PetType.NO;
                                    } else if (additionalPets.equals("PCAAADPET001")) {
                                        petType = PetType.NO;
                                    } else if (additionalPets.equals("PCAAADPET002")) {
                                        petType = PetType.DOGS;
                                    } else if (additionalPets.equals("PCAAADPET003")) {
                                        petType = PetType.CATS;
                                    } else if (additionalPets.equals("PCAAADPET004")) {
                                        petType = PetType.CAGED;
                                    }
                                    pets.add(petType);
                                }
                            }
                            // Pets follow the same rule: no entries gives [NO].
                            if (additionalPetsJSON == null || additionalPetsJSON.length() <= 0) {
                                pets.add(PetType.NO);
                            }
                            JSONObject hostOnePetFamilyJSON = residentProperty.getJSONObject("petPreferences");
                            hostOnePetFamilyJSON.optBoolean("hostOnePetFamily", false);
                            hostOnePetFamilyJSON.optBoolean("petsHouseBroken", false);
                            JSONObject householdDetails = residentProperty.getJSONObject("householdDetails");
                            String typeOfHome = householdDetails.optString("typeOfHome");
                            if (!TextUtils.isEmpty(typeOfHome) && !typeOfHome.equals("PCDOGBHDT001")) {
                                typeOfHome.equals("PCDOGBHDT002");
                            }
                            String outDoorSizeArea = householdDetails.optString("outDoorSizeArea");
                            if (!TextUtils.isEmpty(outDoorSizeArea) && !outDoorSizeArea.equals("PCDOGBHDS001")
                                    && !outDoorSizeArea.equals("PCDOGBHDS002") && !outDoorSizeArea.equals("PCDOGBHDS003")) {
                                outDoorSizeArea.equals("PCDOGBHDS004");
                            }
                            boolean fenceInYard = householdDetails.optBoolean("fencedYard", false);
                            String petsAllowedOnFurniture = householdDetails.optString("petsAllowedOnFurniture");
                            if (!TextUtils.isEmpty(petsAllowedOnFurniture) && !petsAllowedOnFurniture.equals("PCDOGBHDF001")
                                    && !petsAllowedOnFurniture.equals("PCDOGBHDF002")) {
                                petsAllowedOnFurniture.equals("PCDOGBHDF003");
                            }
                            JSONArray photosjSON = householdDetails.getJSONArray("images");
                            List<PetPhoto> photos = new ArrayList(photosjSON.length());
                            for (k = 0; k < photosjSON.length(); k++) {
                                JSONObject photoJSON = photosjSON.getJSONObject(k);
                                photos.add(new PetPhoto(photoJSON));
                            }
                        } else {
                            new HashMap();
                            new ArrayList();
                            new ArrayList();
                            new ArrayList();
                            new ArrayList<PersonModel>();
                        }
                        lstPetService.add(service);
                        servTypes.add(PetServiceType.BOARDING);
                    }
                    if (serviceType.equals("training")) {
                        lstPetService.add(new DogRatesDialog(serviceJSON, 1));
                        servTypes.add(PetServiceType.TRAINING);
                    }
                    if (serviceType.equals("transportation")) {
                        DogRatesDialog service = new DogRatesDialog();
                        serviceJSON.getString("serviceType");
                        lstPetService.add(service);
                        servTypes.add(PetServiceType.TRANSPORTATION);
                    }
                }
            }
            // Only the animal types and the service types, in reply order, go into the details
            // object.
            this.petCareDetails = new ProviderPetCareDetails(animalTypes, servTypes);
        }
        JSONObject permissionsJSON = detailsJSON.optJSONObject("interactionPermissions");
        // An absent or empty interactionPermissions object gives default InteractionPermissions
        // instead of parsed ones.
        if (permissionsJSON != null && permissionsJSON.length() > 0) {
            this.privacySettings = new nr.PrivacySettings(new InteractionPermissions(permissionsJSON));
        } else {
            this.privacySettings = new nr.PrivacySettings(new InteractionPermissions());
        }
        // Receives the raw permissions object, which is null when the reply has none.
        this.mContactPermissions = new permissions.ContactPermissions(permissionsJSON);
        // images is required here; the parsed photo list is made unmodifiable.
        this.mPhotos = Collections.unmodifiableList(ImageParser.parseImages(detailsJSON.getJSONArray("images")));
        generalInfo.optBoolean("showBGCPurchaseStateDisclosure", false);
        boolean isMAProvider = jSONObject.optBoolean("isMAProvider", false);
        JSONObject healthSectionJSON = jSONObject.optJSONObject("healthSection");
        // covidStatus stays null without healthSection. When the section is present, status falls
        // back to "NOT_SET" before FeverStatus.checkValue, daysAgo falls back to 0, and
        // isFeverFree carries showHealthStatusToSeeker.
        if (healthSectionJSON != null) {
            healthSectionJSON.optBoolean("requestHealthUpdate", false);
            FeverStatus feverStatus = FeverStatus.checkValue(healthSectionJSON.optString("currentStatus", "NOT_SET"));
            long lastUpdated = healthSectionJSON.optLong("lastUpdated");
            int statusElpasedDays = healthSectionJSON.optInt("statusElapsedDays");
            boolean showHealthStatusToSeeker = healthSectionJSON.optBoolean("showHealthStatusToSeeker");
            this.covidStatus = new com.drarivia.core.models.profile.CovidStatus();
            this.covidStatus.status = feverStatus;
            this.covidStatus.daysAgo = statusElpasedDays;
            this.covidStatus.isFeverFree = showHealthStatusToSeeker;
        }
        String userUUID = jSONObject.optString("userUUID");
        this.mUserUUID = userUUID;
        String providerUUID = jSONObject.optString("providerUUID");
        String onlineStatus = jSONObject.optString("onlineStatus");
        this.mOnlineStatus = onlineStatus;
        jSONObject.optString("responseTimeUnitForDisplay");
        // 0.0 when the reply gives no response time.
        double responseTimeInMinutes = jSONObject.optDouble("responseTimeInMinutes", 0.0d);
        this.mResponseTimeMinutes = responseTimeInMinutes;
        boolean showActiveBolt = jSONObject.optBoolean("showActiveBolt", false);
        // false when showActiveBolt is absent.
        this.isFastResponder = showActiveBolt;
        boolean careCheckPending = jSONObject.optBoolean("careCheckPending", false);
        this.isCareCheckPending = careCheckPending;
        boolean showMemberHire = jSONObject.optBoolean("showMemberHire", false);
        double latitude = jSONObject.optDouble("latitude", 0.0d);
        double longitude = jSONObject.optDouble("longitude", 0.0d);
        String approvalStatus = jSONObject.optString("approvalStatus", "");
        JSONArray imagesJSON = detailsJSON.optJSONArray("images");
        // An empty string rather than null when there are no images, so getUrl and getMImageUrl
        // return "".
        if (imagesJSON == null || imagesJSON.length() <= 0) {
            this.thumbnailUrl = "";
        } else {
            // Primary image wins, otherwise the last one
            for (j = 0; j < imagesJSON.length(); j++) {
                JSONObject imageJSON = imagesJSON.getJSONObject(j);
                if (imageJSON.optBoolean("isPrimary")) {
                    this.thumbnailUrl = imageJSON.optString("imageThumbnailURL");
                    break;
                }
                this.thumbnailUrl = imageJSON.optString("imageThumbnailURL");
            }
        }
        JSONObject videoProfile = detailsJSON.optJSONObject("video");
        // When a video object exists, videoUrl, thumbNailUrl, status, videoId and videoDuration
        // are all required.
        if (videoProfile != null) {
            this.videoUrl = videoProfile.getString("videoUrl");
            this.videoThumbnailUrl = videoProfile.getString("thumbNailUrl");
            this.videoStatus = AccountStatus.fromValue(videoProfile.getString("status"));
            this.videoId = videoProfile.getLong("videoId");
            this.videoDuration = videoProfile.getInt("videoDuration");
        } else {
            this.videoUrl = null;
            this.videoThumbnailUrl = null;
            this.videoStatus = AccountStatus.fromValue("");
            this.videoId = 0;
            this.videoDuration = -1;
        }
        // Starts as the reply's video URL (null without a video); unlike videoUrl, it can be
        // reassigned.
        this.mVideoUrl = this.videoUrl;
        this.hasVideo = this.videoStatus == AccountStatus.ACTIVE;
        JSONObject bioJSON = detailsJSON.getJSONObject("bio");
        // Newlines become <br/> before Html.fromHtml so they survive as line breaks instead of
        // collapsing as HTML whitespace. The result is plain text with tags removed and entities
        // decoded, e.g. "Hi\n&amp; bye" becomes "Hi", a line break, "& bye".
        String expSummary = Html.fromHtml(bioJSON.getString("experienceSummary").replaceAll("\n", "<br/>")).toString();
        this.experienceSummary = expSummary;
        // An empty string when bioApprovalStatus is absent; the same value is also bound to
        // rejectionReason.
        String rejectionReason = this.mExperienceSummaryStatus = detailsJSON.optString("bioApprovalStatus", "");
        boolean aiAssistedBio = bioJSON.optBoolean("aiAssistedBio", false);
        // The experience array is parsed into attributes here, then walked again below to find the
        // years entry.
        this.experience = parseObjectList(detailsJSON.getJSONArray("experience"));
        j = 0;
        JSONArray subsArray = detailsJSON.getJSONArray("experience");
        int yearsOfExperience = 0;
        // The last entry of type "integer" wins, whatever its id. An empty value or the text
        // "null" resets the count to 0, and a non-numeric value throws NumberFormatException; e.g.
        // entries "4" then "" give 0.
        while (j < subsArray.length()) {
            JSONObject experienceJSON = subsArray.getJSONObject(j);
            if (experienceJSON.optString("type").equals("integer")) {
                String val = experienceJSON.optString("value");
                if (TextUtils.isEmpty(val) || val.equals("null")) {
                    yearsOfExperience = 0;
                } else {
                    yearsOfExperience = Integer.parseInt(val);
                }
            }
            j++;
        }
        this.yearsOfExperience = yearsOfExperience;
        j = 0;
        subsArray = detailsJSON.getJSONArray("preferences");
        // No matching entry keeps 5, a value of 12 gives 12, and a value of 0 or a non-number
        // (optInt's fallback) ends as 5.
        int milesWillingToTravel = 5;
        while (j < subsArray.length()) {
            JSONObject preferenceJSON = subsArray.getJSONObject(j);
            if (preferenceJSON.optString("id").equals("milesWillingToTravel")) {
                milesWillingToTravel = preferenceJSON.optInt("value", 5);
                break;
            }
            j++;
        }
        if (milesWillingToTravel <= 0) {
            milesWillingToTravel = 5;
        }
        this.milesWillingToTravel = milesWillingToTravel;
        // The preferences array is parsed a second time, this time into attributes, to find
        // ownTransportation.
        List<Attribute2> dynamicQuestionnaires = parseObjectList(detailsJSON.getJSONArray("preferences"));
        boolean defaultUpfrontPayment = false;
        for (Attribute2 preference : dynamicQuestionnaires) {
            if (preference != null && "ownTransportation".equals(preference.id)) {
                // Boolean.parseBoolean is true only for "true" in any letter case; null or
                // anything else gives false.
                defaultUpfrontPayment = Boolean.parseBoolean(preference.getValue());
                break;
            }
        }
        this.mHasTransportation = defaultUpfrontPayment;
        JSONObject educationJSON = detailsJSON.optJSONObject("education");
        // The education fields change only when education exists; inside it, schoolName,
        // currentlyAttending and educationLevel, each with its value key, are required.
        if (educationJSON != null) {
            String educationLevelName = "";
            String schoolName = educationJSON.getJSONObject("schoolName").getString("value");
            boolean result = educationJSON.getJSONObject("currentlyAttending").getBoolean("value");
            EducationLevel educationLevel2 = EducationLevel.UNKNOWN;
            JSONObject educationLevelJSON = educationJSON.getJSONObject("educationLevel");
            if (educationLevelJSON.getString("type").equals("list")) {
                // First selected entry of the list
                subsArray = educationLevelJSON.getJSONArray("value");
                // When no entry is selected, the level name stays "" and educationLevel2 stays
                // UNKNOWN.
                for (j = 0; j < subsArray.length(); j++) {
                    JSONObject educationLevel = subsArray.getJSONObject(j);
                    if (educationLevel.getBoolean("value")) {
                        educationLevelName = educationLevel.getString("id");
                        educationLevel2 = EducationLevel.fromName(educationLevelName);
                        break;
                    }
                }
            } else {
                // A level that is not a list carries its name directly as a string value.
                educationLevelName = educationLevelJSON.getString("value");
                educationLevel2 = EducationLevel.fromName(educationLevelName);
            }
            this.mHighestSchoolLevel = educationLevelName;
            this.mCurrentlyAttending = result;
            this.mEducationDetails = schoolName;
        }
        JSONObject couponsJSON = detailsJSON.optJSONObject("languagesSpoken");
        List<Attribute2> list;
        // A missing languagesSpoken object yields an empty mutable list.
        if (couponsJSON == null) {
            list = new ArrayList(0);
        } else {
            List<Attribute2> proxy = new ArrayList();
            proxy.add(Attribute2.fromJson(couponsJSON));
            list = Collections.unmodifiableList(proxy);
        }
        this.languagesSpoken = list;
        List<Attribute2> arrAttribute = parseObjectList(detailsJSON.optJSONArray("paymentPreferences"));
        // highlights is optional; parseObjectList turns a missing array into an empty list.
        List<Attribute2> hilights = this.mHighlights = parseObjectList(detailsJSON.optJSONArray("highlights"));
        JSONArray workHistoryJSON = detailsJSON.optJSONArray("workHistory");
        List<PersonModel> arrCareHistory = new ArrayList();
        // Each entry must be an object, or the cast throws. When keys are absent, revRating falls
        // back to NaN and revId to 0, as optDouble and optLong do.
        if (workHistoryJSON != null) {
            for (j = 0; j < workHistoryJSON.length(); j++) {
                JSONObject workJSON = (JSONObject) workHistoryJSON.get(j);
                PersonModel model = new PersonModel();
                app.core.data.session.model.WorkHistoryItem item = new app.core.data.session.model.WorkHistoryItem();
                item.timePeriod = workJSON.optString("formattedTimePeriod");
                item.entity = workJSON.optString("familyName");
                item.title = workJSON.optString("careType");
                item.reviewId = workJSON.optLong("revId");
                item.rating = workJSON.optDouble("revRating");
                item.hasReview = workJSON.optBoolean("hasApprovedReview");
                // workHistory is field-initialised, so items are appended here in reply order.
                this.workHistory.add(item);
                arrCareHistory.add(model);
            }
            Collections.unmodifiableList(arrCareHistory);
        }
        boolean isProviderHasStripeAccount = detailsJSON.optBoolean("isProviderHasStripeAccount", false);
        String noStripeAccountMessage = detailsJSON.optString("noStripeAccountMessage", "");
        // false and an empty string when the reply leaves these keys out.
        this.stripeEnabled = isProviderHasStripeAccount;
        this.stripeWarningText = noStripeAccountMessage;
        JSONObject extrasJSON = detailsJSON.optJSONObject("verification");
        // Without verification, every verification flag keeps its default false and careCheckDate
        // stays null.
        if (extrasJSON != null) {
            boolean isPhoneNumVerified = extrasJSON.optBoolean("phoneNumberVerified", false);
            boolean isEmailIdVerified = extrasJSON.optBoolean("emailIdVerified", false);
            boolean facebookVerified = extrasJSON.optBoolean("facebookUserLinked", false);
            this.hasPhoneNumber = isPhoneNumVerified;
            this.isHasEmail = isEmailIdVerified;
            this.isHasFacebook = facebookVerified;
            boolean hasActiveMvrBgc = extrasJSON.optBoolean("hasActiveMVRBGCOnFile", false);
            boolean isRunningPreferredBGC = extrasJSON.optBoolean("hasActivePreferredBGCOnFile", false);
            // The names cross over: mHasBgc holds the preferred check (read by isCrcOnFile) and
            // mHasBgcVerified holds the MVR check (read by isMvrOnFile).
            this.mHasBgc = isRunningPreferredBGC;
            this.mHasBgcVerified = hasActiveMvrBgc;
            boolean authGrantedForMvrBgc = extrasJSON.optBoolean("hasSitterGrantedAccessForMVRBGC", false);
            boolean authGrantedForEnhancedBgc = extrasJSON.optBoolean("hasSitterGrantedAccessForEnhancedBGC", false);
            this.isMvrAccessGranted = authGrantedForMvrBgc;
            this.isCrcAccessGranted = authGrantedForEnhancedBgc;
            boolean sitterAssociatedPricingSchemeHasMVR = extrasJSON.optBoolean("sitterAssociatedPricingSchemeHasMVR", false);
            boolean hasActiveCareCheck = extrasJSON.optBoolean("hasActiveCareCheck", false);
            this.mHasCareCheck = hasActiveCareCheck;
            // One reply flag drives both the CareCheck state and the verified mark.
            this.isVerified = hasActiveCareCheck;
            boolean isEligibleForCareCheck = extrasJSON.optBoolean("isEligibleForCareCheck", false);
            String activeCareCheckTlm = extrasJSON.optString("activeCareCheckTLM", "");
            // A date is parsed only for a non-empty activeCareCheckTLM, with the pattern
            // yyyy-MM-dd'T'HH:mm.
            if (!TextUtils.isEmpty(activeCareCheckTlm)) {
                this.careCheckDate = com.bumptech.glide.c_2.parseDate(activeCareCheckTlm, "yyyy-MM-dd'T'HH:mm");
            }
            boolean isEligibleToRequestEnhancedPlusBGC = extrasJSON.optBoolean("isEligibleToRequestEnhancedPlusBGC", false);
        }
        JSONArray additionalServicesJ = detailsJSON.optJSONArray("additionalServices");
        this.additionalServices = parseObjectList(additionalServicesJ);
        JSONArray additionalProfilesJ = detailsJSON.optJSONArray("additionalProfiles");
        ArrayList proxy;
        if (additionalProfilesJ == null) {
            proxy = new ArrayList(0);
        } else {
            // The profile's own service comes first
            proxy = new ArrayList(additionalProfilesJ.length());
            proxy.add(this.serviceType.getServiceId());
            // Each listed id is normalised through ServiceType.fromValue and then getServiceId;
            // e.g. own id S with two listed ids gives a list of three, with S first.
            for (j = 0; j < additionalProfilesJ.length(); j++) {
                proxy.add(ServiceType.fromValue(additionalProfilesJ.getString(j)).getServiceId());
            }
        }
        this.additionalProfiles = Collections.unmodifiableList(proxy);
        // An empty list when qualifications is missing.
        List<Attribute2> qualificationList = this.mQualifications = parseObjectList(detailsJSON.optJSONArray("qualifications"));
        JSONObject generalAvailabilityJSON = detailsJSON.optJSONObject("generalAvailability");
        if (generalAvailabilityJSON != null) {
            // recurringAvailability stays null without generalAvailability.
            this.recurringAvailability = new RecurringAvailability(generalAvailabilityJSON);
        }
        List<JobInterest> jobInterests = JobInterest.getJobInterests(detailsJSON.optJSONArray("jobInterests"));
        this.jobInterests = jobInterests;
        // Fall back to job interest rates when no hourly rate is set
        if (this.hourlyRateFrom <= 0) {
            // Each fallback runs only while the value is still 0 or less. For example, a lower
            // bound of 0, a recurring minimum of 0 and a one-time minimum of 18 end at 18; the
            // upper bound uses the maxima in the same order.
            this.hourlyRateFrom = JobInterest.getRecurringInterestMinRate(jobInterests);
        }
        if (this.hourlyRateFrom <= 0) {
            this.hourlyRateFrom = JobInterest.getOneTimeInterestMinRate(jobInterests);
        }
        if (this.hourlyRateTo <= 0) {
            this.hourlyRateTo = JobInterest.getRecurringInterestMaxRate(jobInterests);
        }
        if (this.hourlyRateTo <= 0) {
            this.hourlyRateTo = JobInterest.getOneTimeInterestMaxRate(jobInterests);
        }
        JSONObject availabilityJSON = detailsJSON.optJSONObject("availability");
        // Inside availability, responseCommitmentDays, toDate, fullTime and availableOnShortNotice
        // are required, so a partial availability object fails the whole construction.
        if (availabilityJSON != null) {
            int responseCommitmentDays = availabilityJSON.getInt("responseCommitmentDays");
            String toDate = availabilityJSON.getString("toDate");
            com.bumptech.glide.d_2.p(toDate);
            boolean fullTime = availabilityJSON.getBoolean("fullTime");
            this.fullTime = fullTime;
            boolean shortNotice = availabilityJSON.getBoolean("availableOnShortNotice");
            subsArray = availabilityJSON.optJSONArray("availableTime");
            // parseAvailableTime accepts a null array, which optJSONArray returns when
            // availableTime is absent.
            parseAvailableTime(subsArray);
            boolean beforeSchoolCare = availabilityJSON.optBoolean("availableForBeforeSchoolCare");
            boolean afterSchoolCare = availabilityJSON.optBoolean("availableForAfterSchoolCare");
            boolean weekendBabySitting = availabilityJSON.optBoolean("availableForWeekendBabySitting");
        }
        JSONObject availabilityJSONObj = detailsJSON.optJSONObject("availability");
        if (availabilityJSONObj != null) {
            // These are static, so each profile built with availability overwrites what any
            // earlier profile left; both are empty strings when the keys are absent.
            ProviderProfile.lastUpdatedTimeStamp = availabilityJSONObj.optString("lastUpdatedTimeStamp");
            ProviderProfile.availabilityExpiry = availabilityJSONObj.optString("toDate");
        }
        // The calendar is reset before parsing: caches cleared, alarm cancelled and state set to
        // EVENT_PROCESSED. A later parse failure therefore leaves a cleared or partly filled
        // calendar rather than the previous profile's events.
        if (!porko && availabilityJSONObj != null) {
            CalendarManager calendarManager = CalendarManager.getInstance();
            calendarManager.eventCache.clear();
            calendarManager.eventsByDate.clear();
            calendarManager.cancelAlarm(CareBaseApplication.application.getApplicationContext());
            calendarManager.processingState = EventProcessingState.EVENT_PROCESSED;
            try {
                // availableEvents is required inside this block; when it is missing, the
                // JSONException is caught below and the constructor carries on.
                JSONArray availableJSONObj = availabilityJSONObj.getJSONArray("availableEvents");
                List<CalendarEvent> availableEvents = new ArrayList();
                if (availableJSONObj != null && availableJSONObj.length() > 0) {
                    for (j = 0; j < availableJSONObj.length(); j++) {
                        availableEvents.add(new CalendarEvent(availableJSONObj.getJSONObject(j)));
                    }
                }
                // Group consecutive events of the same date
                String lastDate = "";
                LinkedHashMap eventsOfDay = null;
                for (CalendarEvent availEvent : availableEvents) {
                    String currentDate = availEvent.startDate;
                    // The grouping expects events sorted by date: for dates A, A, B, A the first
                    // two share one map, and the later A starts a new map that is put under A
                    // again.
                    if (!lastDate.equals(currentDate)) {
                        eventsOfDay = new LinkedHashMap();
                        calendarManager.eventsByDate.put(currentDate, eventsOfDay);
                    }
                    // Within a day, events are keyed by eventId, so a repeated id replaces the
                    // earlier event but keeps its insertion position in the LinkedHashMap.
                    eventsOfDay.put(availEvent.eventId, availEvent);
                    lastDate = currentDate;
                }
                JSONArray overnightJSON = availabilityJSONObj.optJSONArray("availableOvernightEvents");
                List<OvernightEvent> overnightEvents = new ArrayList();
                if (overnightJSON != null && overnightJSON.length() > 0) {
                    for (j = 0; j < overnightJSON.length(); j++) {
                        overnightEvents.add(new OvernightEvent((JSONObject) overnightJSON.get(j)));
                    }
                }
            } catch (JSONException e) {
                // A JSON error anywhere in the calendar part is printed and swallowed, and the
                // profile is still built.
                e.printStackTrace();
            }
        }
        JSONObject reviewJSON = detailsJSON.getJSONObject("reviews");
        // reviews and its reviewsList are required; each entry is parsed three ways, into the
        // local list, into reviewSummary.reviews and into reviews.items.
        JSONArray reviewsListJSON = reviewJSON.getJSONArray("reviewsList");
        ArrayList<ProviderReview> reviewList = new ArrayList();
        if (reviewsListJSON != null && reviewsListJSON.length() > 0) {
            for (int i = 0; i < reviewsListJSON.length(); i++) {
                reviewList.add(new ProviderReview((JSONObject) reviewsListJSON.get(i)));
                this.reviewSummary.reviews.add(app.care.core.service.ProviderReviews.ReviewDetail.parse((JSONObject) reviewsListJSON.get(i)));
                reviews.items.add(com.drarivia.sdk.caremodules.ReviewData.fromJson((JSONObject) reviewsListJSON.get(i)));
            }
        }
        // Each aggregate score is -1.0 when absent; the reply's rehire value goes into
        // reviewSummary.rehire.
        double dependability = reviewJSON.optDouble("dependability", -1.0d);
        double punctuality = reviewJSON.optDouble("punctuality", -1.0d);
        double reliableTransportation = reviewJSON.optDouble("reliableTransportation", -1.0d);
        double costPerHour = reviewJSON.optDouble("rehire", -1.0d);
        this.reviewSummary.dependable = dependability;
        this.reviewSummary.punctual = punctuality;
        this.reviewSummary.rehire = costPerHour;
        JSONObject ratingsJSONObj = reviewJSON.optJSONObject("ratings");
        ArrayList<PersonModel> offerTypes = new ArrayList();
        if (ratingsJSONObj != null) {
            // Adds one ReviewItem and one empty PersonModel per ratings key, in the order the JSON
            // object iterates its keys; a non-numeric value throws.
            Iterator<String> offerKeys = ratingsJSONObj.keys();
            while (offerKeys.hasNext()) {
                String offerkey = offerKeys.next();
                double offerValue = ratingsJSONObj.getDouble(offerkey);
                PersonModel offer = new PersonModel();
                app.care.core.service.ProviderReviews.ReviewItem item = new app.care.core.service.ProviderReviews.ReviewItem();
                item.category = app.care.core.service.profile.ServiceCategory.fromServiceId(offerkey);
                item.rating = offerValue;
                this.reviewSummary.items.add(item);
                ServiceType.fromValue(offerkey);
                offerTypes.add(offer);
            }
        }
        JSONObject jSONObjectYearsOfExperience = reviewJSON.optJSONObject("canReviewProvider");
        HashMap<ServiceType, Boolean> mapCanReviewSiteMap = new HashMap();
        if (jSONObjectYearsOfExperience != null) {
            Iterator<String> it = jSONObjectYearsOfExperience.keys();
            // Keys that resolve to the same ServiceType overwrite each other in canReviewProvider;
            // a non-boolean value throws.
            while (it.hasNext()) {
                String key = it.next();
                mapCanReviewSiteMap.put(ServiceType.fromValue(key), Boolean.valueOf(jSONObjectYearsOfExperience.getBoolean(key)));
                this.reviewSummary.categoryVisibility.put(app.care.core.service.profile.ServiceCategory.fromServiceId(key), jSONObjectYearsOfExperience.getBoolean(key));
            }
        }
        this.canReviewProvider = mapCanReviewSiteMap;
        String shortName = reviewJSON.optString("shortName");
        JSONObject uniqueReviewJSONObj = reviewJSON.optJSONObject("uniqueReview");
        // latestReview is set only for a present, non-empty uniqueReview object.
        if (uniqueReviewJSONObj != null && uniqueReviewJSONObj.length() > 0) {
            this.reviewSummary.latestReview = app.care.core.service.ProviderReviews.ReviewDetail.parse(uniqueReviewJSONObj);
            long reviewId = uniqueReviewJSONObj.optLong("reviewId");
            long revierId = uniqueReviewJSONObj.optLong("reviewerId");
            String reviewerType = uniqueReviewJSONObj.optString("memberType");
            String reviewerSubType = uniqueReviewJSONObj.optString("memberSubType");
            String reviewerSubState = uniqueReviewJSONObj.optString("memberSubscriptionType");
            String reviewerimageUrl = uniqueReviewJSONObj.optString("imageURL");
            String reviewerUserName = uniqueReviewJSONObj.optString("displayName");
            int custreviewRating = uniqueReviewJSONObj.optInt("rating");
            String reviewerComment = uniqueReviewJSONObj.optString("comment");
            com.bumptech.glide.c_2.parseServerTimestampOrNull(uniqueReviewJSONObj.optString("postDate"));
            String relationship = uniqueReviewJSONObj.optString("relationship");
            String reply = uniqueReviewJSONObj.optString("response");
            com.bumptech.glide.c_2.parseServerTimestampOrNull(uniqueReviewJSONObj.optString("responseTLM"));
            String item2 = uniqueReviewJSONObj.optString("reviewRatingHoverText");
            int isHelpfulReviewCount = uniqueReviewJSONObj.optInt("isHelpfulToSeekerCount");
            boolean isHelpfulReview = uniqueReviewJSONObj.optBoolean("wasHelpfulToMe");
            JSONArray serviceIds = uniqueReviewJSONObj.optJSONArray("serviceIds");
            ArrayList<ServiceType> arrayForServiceIds = new ArrayList();
            if (serviceIds != null && serviceIds.length() > 0) {
                for (int i = 0; i < serviceIds.length(); i++) {
                    arrayForServiceIds.add(ServiceType.fromValue((String) serviceIds.get(i)));
                }
            }
            com.bumptech.glide.ReviewRatings.parse(uniqueReviewJSONObj.optJSONObject("dependable"));
            com.bumptech.glide.ReviewRatings.parse(uniqueReviewJSONObj.optJSONObject("punctual"));
            com.bumptech.glide.ReviewRatings.parse(uniqueReviewJSONObj.optJSONObject("rehiring"));
        }
        // Written into the retained general object, so readers of generalInfo see numberOfReviews
        // equal to numReviews.
        generalInfo.put("numberOfReviews", reviewList.size());
        this.numReviews = reviewList.size();
        this.ratings = offerTypes;
        JSONObject socialConnectionsEl = detailsJSON.optJSONObject("socialConnections");
        // With socialConnections present, totalConnections and connections are required; each
        // connection becomes a PersonModel built with the argument 1.
        if (socialConnectionsEl != null) {
            int totalSocialConnections = socialConnectionsEl.getInt("totalConnections");
            JSONArray socialJSON = socialConnectionsEl.getJSONArray("connections");
            List<PersonModel> socialList = new ArrayList();
            if (socialJSON != null) {
                for (int i = 0; i < socialJSON.length(); i++) {
                    socialList.add(new PersonModel((JSONObject) socialJSON.get(i), 1));
                }
            }
            this.socialConnections = Collections.unmodifiableList(socialList);
        } else {
            this.socialConnections = new ArrayList();
        }
        // Required: a reply without merchandizeJobInterests throws here, after the calendar side
        // effects above have already run.
        JSONObject merchandizeJSON = detailsJSON.getJSONObject("merchandizeJobInterests");
        this.merchandizeJobInterests = new ProfileDetail(merchandizeJSON, 4);
        // Care tasks are read from the general object, not from the top level of the reply.
        JSONObject careHisJSON = jSONObject.optJSONObject("careTasks");
        if (careHisJSON != null) {
            ArrayList<Review> completedTaskList = Review.parseList(careHisJSON.optJSONArray("completedTasks"));
            this.incompleteTasks = Review.parseList(careHisJSON.optJSONArray("incompleteTasks"));
            int likesCount = careHisJSON.optInt("taskCount");
            int caresInMonthCount = Integer.parseInt(careHisJSON.optString("taskCount"));
            int ratingsCount = completedTaskList.size();
            // Completed tasks first, then incomplete ones
            this.careTasks = new ArrayList();
            for (Review task : completedTaskList) {
                this.careTasks.add(task);
            }
            for (Review task : (ArrayList<Review>) this.incompleteTasks) {
                this.careTasks.add(task);
            }
        } else {
            new ArrayList();
            this.incompleteTasks = new ArrayList();
            this.careTasks = new ArrayList();
        }
        JSONObject occasionalSeekerPlan = detailsJSON.optJSONObject("occasionalSeekerPlan");
        // messageFilled changes only when occasionalSeekerPlan exists; a missing conversationsLeft
        // then reads as 0 and counts as no conversations left.
        if (occasionalSeekerPlan != null) {
            int messageLeft = occasionalSeekerPlan.optInt("conversationsLeft");
            this.messageFilled = messageLeft <= 0;
            String purchaseDate = occasionalSeekerPlan.optString("conversationsEndDate");
        }
        List<Attribute2> subVerticals = parseObjectList(detailsJSON.optJSONArray("subVerticals"));
    }

    /**
     * Builds a grid with one row per time slot and seven columns; each cell comes from optBoolean,
     * so missing or non-boolean entries are false. A row longer than seven entries throws
     * ArrayIndexOutOfBoundsException, and a null list gives an all-false seven-by-seven grid.
     */
    public static void parseAvailableTime(JSONArray availableTimeList) throws JSONException {
        boolean[][] availTime;
        if (availableTimeList != null) {
            availTime = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{availableTimeList.length(), 7});
            for (int eachtimeSlotIndex = 0; eachtimeSlotIndex < availableTimeList.length(); eachtimeSlotIndex++) {
                JSONArray recordTimeSlot = availableTimeList.getJSONArray(eachtimeSlotIndex);
                for (int eachWeekDayIndex = 0; eachWeekDayIndex < recordTimeSlot.length(); eachWeekDayIndex++) {
                    availTime[eachtimeSlotIndex][eachWeekDayIndex] = recordTimeSlot.optBoolean(eachWeekDayIndex);
                }
            }
            return;
        }
        availTime = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{7, 7});
    }

    /**
     * Turns each element of an array of objects into an Attribute2, keeping order. A null array
     * gives a new empty list, an element that is not an object throws JSONException, and the
     * result is a plain mutable ArrayList.
     */
    public static ArrayList parseObjectList(JSONArray objList) throws JSONException {
        int i = 0;
        ArrayList<Attribute2> parserObjList = new ArrayList();
        if (objList == null) {
            return new ArrayList(0);
        }
        while (i < objList.length()) {
            parserObjList.add(Attribute2.fromJson(objList.getJSONObject(i)));
            i++;
        }
        return parserObjList;
    }

    /** The education the provider gave, as the education pop-over shows and edits it. */
    public String mHighestSchoolLevel = "";
    public boolean mCurrentlyAttending;
    public String mEducationDetails = "";

    /** The animals and pet services of a pet-care profile; null for a profile without one. */
    public ProviderPetCareDetails petCareDetails;

    /** The side jobs the caregiver is open to, as the reply's merchandizeJobInterests gives them. */
    public ProfileDetail getMerchandisingJobInterests() {
        return merchandizeJobInterests;
    }

    /** The experience attributes, as the experience pop-overs read them. */
    public java.util.List<attributes.Attribute2> getMExperience() {
        return experience;
    }

    /** The side jobs the caregiver is open to, as the side-job row reads them (mInterests). */
    public ProfileDetail getMMerchandisedJobInterests() {
        return merchandizeJobInterests;
    }

    /** Whether the reply gave the caregiver's side-job interests (a list, which may be empty). */
    public boolean hasSideJobs() {
        // Also true for an empty items list; false when getItems returns null.
        return merchandizeJobInterests != null && merchandizeJobInterests.getItems() != null;
    }

    /** The profile's care type, as the side-job row reads it. */
    public ServiceType getMServiceType() {
        return serviceType;
    }

    /** The years of experience the general section gives, as the experience card and pop-overs read them. */
    public final String mYearsOfExperience;

    /** The additional services attributes, as the services pop-overs read them. */
    public java.util.List<attributes.Attribute2> getMAdditionalServices() {
        return additionalServices;
    }

    /** The animals and pet services of a pet-care profile, as the experience card reads them. */
    public ProviderPetCareDetails getPetCareInfo() {
        return petCareDetails;
    }

    /** The caregiver's hourly rate, as the hourly-rate dialog opens on it. */
    public int getHourlyRate() {
        // Returns only the lower bound of the range, after the constructor's job-interest
        // fallback.
        return hourlyRateFrom;
    }

    /** The most children the caregiver cares for at once (the experience's numberOfChildren); 0 without it. */
    public int getNumberOfChildren() {
        // Returns the first attribute whose id ends with numberOfChildren and whose value is all
        // digits: "3" gives 3, while "3+" is skipped. A digit string beyond int range throws
        // NumberFormatException, and every experience element must be an Attribute2 or the cast
        // fails.
        for (Object item : experience) {
            attributes.Attribute2 attribute = (attributes.Attribute2) item;
            if (attribute.id.endsWith("numberOfChildren") && attribute.value != null && attribute.value.matches("\\d+")) {
                return Integer.parseInt(attribute.value);
            }
        }
        return 0;
    }

    /** The caregiver's qualifications (the reply's "qualifications" attributes), as the qualifications card reads them. */
    public final List<Attribute2> mQualifications;

    /** The bio's approval (the reply's bioApprovalStatus: APPROVED, NOT_APPROVED, PENDING_APPROVAL), "" without it. */
    public final String mExperienceSummaryStatus;

    /** The caregiver's highlights (the reply's "highlights" attributes: the COVID-19 vaccine status among them). */
    public final List<Attribute2> mHighlights;

    /** The weekly availability the reply's generalAvailability gives; null without it. */
    public RecurringAvailability recurringAvailability;

    /** The profile's id (its serviceProfileId), as the availability card's analytics read it. */
    public final transient androidx.lifecycle.LiveData<String> profileId;

    /** The job interests of the reply (recurring, one-time), with their rate preferences; null without any. */
    public List<JobInterest> jobInterests;

    /** What the Hoopla booking preview's header shows of the caregiver: the user id, the rating, the
     * preferred and MVR background checks and the CareCheck on file, a premium subscription. */
    public String mUserUUID;
    public double mRating;
    public boolean mHasBgc;
    public boolean mHasBgcVerified;
    public boolean mHasCareCheck;
    public boolean mIsPremium;

    /** The profile's message and pay items' names: the caregiver's member id and its long, the photo, the open
     * thread, the profile's link (its share link, else the fallback), the zip code (general.address.zip) and the
     * headline (the bio's summary); un-care-checked when no active CareCheck is on file. */
    public long getMemberId() {
        return mMemberId;
    }
    public long getProviderId() {
        return mProviderId;
    }
    public String getUrl() {
        return thumbnailUrl;
    }
    public String getThreadId() {
        return mMsgThreadId;
    }
    public String getDeeplink() {
        // Falls back when the share link is null or empty; the result can still be null when
        // neither key is present.
        String shareUrl = getShareUrl();
        return TextUtils.isEmpty(shareUrl) ? getShareFallback() : shareUrl;
    }
    public String getLocationCode() {
        // Null when generalInfo is absent (it is transient) or has no address; an address without
        // zip gives "".
        JSONObject address = generalInfo == null ? null : generalInfo.optJSONObject("address");
        return address == null ? null : address.optString("zip");
    }
    public String getHeadline() {
        return experienceSummary;
    }
    /**
     * The inverse of mHasCareCheck.
     */
    public boolean isUnCareChecked() {
        return !mHasCareCheck;
    }

    /** The booking preview's names for the display name and the photo. */
    public String getMDisplayName() {
        return displayName;
    }

    public String getMImageUrl() {
        return thumbnailUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The first word of the display name. */
    public String firstName() {
        // Splits on single spaces: "Jane Doe" gives "Jane", a name without spaces comes back
        // whole, and a name that starts with a space gives "".
        return displayName == null ? null : displayName.split(" ")[0];
    }

    /** The review centre's header: the rating per care type, the number of reviews and the average rating. */
    public List ratings = new ArrayList();
    /**
     * Counts the parsed reviewsList entries rather than using a total from the reply.
     */
    public int numReviews;

    /** The reviews of the reply's reviewsList, and the care types the member may still review the provider for. */
    public final Reviews reviews = new Reviews();

    /**
     * Filled by the constructor with one ReviewData per reviewsList entry; the list is final and
     * field-initialised, so it is never null.
     */
    public static final class Reviews implements Serializable {
        public final List<com.drarivia.sdk.caremodules.ReviewData> items = new ArrayList<>();
    }
    /**
     * The constructor assigns a new map, which stays empty when canReviewProvider is absent.
     */
    public Map<ServiceType, Boolean> canReviewProvider;

    /** Whether the member has the caregiver among their favourites (FavoriteManager's answer for the reply). */
    public boolean isFavorite;
    /** From the reply's interaction permissions: whether the member may see and write the caregiver's reviews. */
    public final nr.PrivacySettings privacySettings;
    /** The reply's isHired flag (the profile toolbar offers "Mark as hired" on it); null when the reply leaves it out. */
    public Boolean isHired;

    /** The safety card's CareCheck: verified (an active CareCheck), its date, or still pending. */
    public boolean isCareCheckVerified() {
        return mHasCareCheck;
    }
    /**
     * Null unless verification has a non-empty activeCareCheckTLM.
     */
    public java.util.Date careCheckDate;

    /** The provider profile view's header and availability: the age (-1 when the reply has none), whether the
     * provider answers fast (the reply's showActiveBolt) and works full time. */
    public int age;
    public boolean isFastResponder;
    /**
     * Stays false without an availability section.
     */
    public boolean fullTime;
    /** The household fever check (general.healthSection); null without it. */
    public com.drarivia.core.models.profile.CovidStatus covidStatus;
    /** The reviews as the provider profile view shows them (the reply's reviews). */
    public final app.care.core.service.ProviderReviews.ReviewSummary reviewSummary = new app.care.core.service.ProviderReviews.ReviewSummary();
    /** The work history the reply gives, one item a job (empty without it). */
    public final List<app.core.data.session.model.WorkHistoryItem> workHistory = new ArrayList<>();
    /**
     * From general.careCheckPending; getCheckStatus consults it only when no active CareCheck is
     * on file.
     */
    public boolean isCareCheckPending;

    /** The safety card's background checks: the preferred (criminal records) and MVR checks on file, and the
     * caregiver's grant of access to each. */
    public boolean isCrcOnFile() {
        // Backed by the preferred-check flag, not the MVR one.
        return mHasBgc;
    }
    public boolean isMvrOnFile() {
        return mHasBgcVerified;
    }
    public boolean isCrcAccessGranted;
    public boolean isMvrAccessGranted;

    /** The safety card's verifications: a verified phone number, a linked Facebook account, a verified email. */
    public boolean hasPhoneNumber;
    public boolean isHasFacebook;
    public boolean isHasEmail;

    /** The profile strip's rate range (the general section's hourly rates, or the job interests' as the constructor
     * falls back to them) and its star rating. */
    public int getMinRate() {
        return hourlyRateFrom;
    }
    public int getMaxRate() {
        return hourlyRateTo;
    }
    public double getRating() {
        return mRating;
    }

    /** The badges row: online now, the subscription ("premium"), the online status text and the response time (in
     * minutes, or the hours text the reply gives beside it). */
    public boolean mIsOnline;
    public String mMembershipType;
    public String mOnlineStatus;
    public double mResponseTimeMinutes;
    public String mSitterResponseTime;

    /**
     * Returns the same value as getRating.
     */
    public double getAverageRating() {
        return mRating;
    }

    /** The provider-details reply's ids: the caregiver's member id (general.providerId), also as the long the screens
     * pass on, and the open thread with them (general.messageThreadId; the profile keeps a new one it is handed). */
    /** Every kind of care the caregiver offers (general.serviceIds, e.g. "CHILDCARE"); empty when the reply has none. */
    public final List<String> serviceTypeCodes;
    /**
     * The same providerId as sourceId.
     */
    public final int mMemberId;
    /**
     * A widened copy of the same int id.
     */
    public final long mProviderId;
    public String mMsgThreadId;
    public final String mGender;
    /** The number of families that hired the caregiver (general.hireCount). */
    public final int mHiredByFamiliesCount;
    /** Whether a family may message and book the caregiver (the reply's interactionPermissions). */
    public final permissions.ContactPermissions mContactPermissions;
    /** The caregiver's photos (the reply's images). */
    public final List<app.member.ProfilePhoto> mPhotos;
    /** The video's address; a video just recorded replaces it (its local path) until the profile is fetched again. */
    public String mVideoUrl;

    public String getFirstName() {
        return firstName();
    }

    /** The languages group (the reply's languagesSpoken), as the profile's analytics read its options. */
    public List<attributes.ListAttribute> getMLanguagesSpoken() {
        List<attributes.ListAttribute> groups = new ArrayList<>();
        for (Object attribute : languagesSpoken) {
            // Only ListAttribute elements pass, and since languagesSpoken holds at most one
            // attribute, the result has zero or one group.
            if (attribute instanceof attributes.ListAttribute) {
                groups.add((attributes.ListAttribute) attribute);
            }
        }
        return groups;
    }

    /** Whether the caregiver has a car (the preferences' ownTransportation answer). */
    public final boolean mHasTransportation;
    /** Whether the profile asks the member to refresh it; no reply field sets it, so it stays off. */
    public boolean mShowProfilePrompt;
    /** Whether the family is kept from the caregiver's background check report (the provider profile screen then
     * shows the profile without fetching it); no reply field sets it, so it stays off. */
    public boolean backgroundCheckHidden;

    /** The profile view's header: the video is shown when its status is active, the verified mark with an active
     * CareCheck. */
    public boolean hasVideo;
    /**
     * Mirrors mHasCareCheck, both set from hasActiveCareCheck.
     */
    public boolean isVerified;
    /** Whether a seeker on the occasional plan has no conversations left (occasionalSeekerPlan.conversationsLeft). */
    public boolean messageFilled;
    /** Whether the seeker must request the background check before contact; no reply field sets it, so it stays off. */
    public boolean backgroundCheckRequired;

    /** Whether the caregiver's account is deactivated; no reply field tells it, so it stays off. */
    public boolean isDeactivated() {
        return false;
    }

    /** Where the CareCheck stands: active, pending, or none on file. */
    public shared.platform.common.session.models.BackgroundCheckStatus getCheckStatus() {
        // An active CareCheck outranks a pending one: with both flags true, the status is ACTIVE.
        if (mHasCareCheck) {
            return shared.platform.common.session.models.BackgroundCheckStatus.ACTIVE;
        }
        return isCareCheckPending ? shared.platform.common.session.models.BackgroundCheckStatus.PENDING
                : shared.platform.common.session.models.BackgroundCheckStatus.NONE;
    }

    /** What the seeker may do to message the caregiver (the reply's interactionPermissions.createMessageThread). */
    public shared.platform.common.contracts.Contract getContract() {
        // Depends on mContactPermissions, which was built from the raw permissions object even
        // when that object was null.
        return shared.platform.common.contracts.Contract.of(mContactPermissions.getMMessagePermission());
    }

    /** A side job the caregiver is open to, as the profile view lists them. */
    public static final class Job implements Serializable {
        public final care.model.ServiceType type;

        public Job(care.model.ServiceType type) {
            this.type = type;
        }
    }

    /** Makes the profile view's side jobs from the reply's side-job types; a type it doesn't know is UNKNOWN. */
    public static final class JobMapper {
        /**
         * Created eagerly as one shared instance; the mapper holds no state.
         */
        private static final JobMapper INSTANCE = new JobMapper();

        public static JobMapper getInstance() {
            return INSTANCE;
        }

        public Job map(care.model.ServiceType type) {
            // A null type becomes UNKNOWN, so a Job made through the mapper always has a non-null
            // type.
            return new Job(type == null ? care.model.ServiceType.UNKNOWN : type);
        }
    }

    /** The kind of care the profile is for (general.serviceId). */
    public app.care.core.service.profile.ServiceCategory serviceCategory;
    /** The labels of every kind of care the caregiver offers ("Pet Care", ...), from general.serviceIds. */
    public final List<String> services = new ArrayList<>();
    /** The last profile's availability: when it was last changed and the day it runs to (availability.toDate). */
    public static String lastUpdatedTimeStamp;
    public static String availabilityExpiry;

    /** The profile's share link and its fallback, where the details reply names them (general.shareUrl, general.shareFallback). */
    public String getShareUrl() {
        // optString with a null fallback, so a missing key gives null rather than "".
        return generalInfo == null ? null : generalInfo.optString("shareUrl", null);
    }

    public String getShareFallback() {
        return generalInfo == null ? null : generalInfo.optString("shareFallback", null);
    }

    /** Whether the caregiver keeps the profile private, as the profile's toolbar action sets it. */
    public boolean isPrivate;
}
