/*
 * Holds a caregiver's pet-care profile and builds it from the server's JSON. read fills a new
 * instance field by field. addCodes turns each array of string codes into enum values, and
 * readHome fills the boarding service's BoardingHome. Each listed service also gets a CareService,
 * or one of its subtypes, whose values map copies that service's rates key by key.
 * findServiceDetails finds one of those entries by its type string.
 */
package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import care.model.AnimalType;
import care.model.ChildAgeRange;
import care.model.DogAgeGroup;
import care.model.DogSizeGroup;
import care.model.PetServiceType;
import care.model.PetType;

/**
 * A caregiver's pet-care profile as the pet-care sign-up edits it and hands it from screen to screen: the animals
 * cared for, the dogs' ages and sizes, the services offered with each one's details (rates, boarding home, resident
 * dogs), and the support services and certifications.
 */
public class DogCareServices implements Serializable {
    /**
     * No list here ever holds a NONE member: addCodes skips NONE for these lists, and read skips
     * NONE services.
     */
    public ArrayList<AnimalType> petTypes = new ArrayList<>();
    public ArrayList<DogAgeGroup> ages = new ArrayList<>();
    public ArrayList<DogSizeGroup> sizes = new ArrayList<>();
    /**
     * services and serviceDetails are filled in the same loop of read, one entry each for every
     * known service, so their positions line up.
     */
    public ArrayList<PetServiceType> services = new ArrayList<>();
    public ArrayList<CareService> serviceDetails = new ArrayList<>();
    /**
     * medicine and care come from supportServices, and napps, firstAid and bonded from
     * certifications; each stays false when its object or key is missing.
     */
    public boolean medicine;
    /**
     * read sets this from the boarding service's supervision24By7 flag, not from whether boarding
     * is offered.
     */
    public boolean boarding;
    public boolean care;
    public boolean napps;
    public boolean firstAid;
    public boolean bonded;

    /** The details of the service of the type (boarding, sitting, ...) among details; null when it has none. */
    public static CareService findServiceDetails(List<CareService> details, String serviceType) {
        // A linear scan where the first match wins, so with two entries of one type the earlier
        // one is returned.
        for (CareService service : details) {
            if (service.serviceType.equals(serviceType)) {
                return service;
            }
        }
        return null;
    }

    /**
     * The pet-care details of a caregiver's profile as the server gives them (provider/profile's
     * additionalPetProfileInfo): the animals, the dogs' ages and sizes, each service with its rates (services[].dog),
     * boarding's home and resident dogs, the support services and certifications.
     */
    public static DogCareServices read(JSONObject info) {
        DogCareServices details = new DogCareServices();
        // animals is read from the top level, but ages and sizes only from dog.preferences, so a
        // profile with no dog object leaves both of those lists empty.
        addCodes(info.optJSONArray("animals"),
                AnimalType.values(), AnimalType.NONE, AnimalType::value, details.petTypes);
        JSONObject dog = info.optJSONObject("dog");
        JSONObject preferences = dog == null ? null : dog.optJSONObject("preferences");
        if (preferences != null) {
            addCodes(preferences.optJSONArray("petAges"),
                    DogAgeGroup.values(), DogAgeGroup.NONE, DogAgeGroup::value, details.ages);
            addCodes(preferences.optJSONArray("petSizes"),
                    DogSizeGroup.values(), DogSizeGroup.NONE, DogSizeGroup::value, details.sizes);
        }
        JSONObject support = info.optJSONObject("supportServices");
        if (support != null) {
            details.medicine = support.optBoolean("medicineAdministration");
            details.care = support.optBoolean("shortNoticeCare");
        }
        JSONObject certifications = info.optJSONObject("certifications");
        if (certifications != null) {
            details.napps = certifications.optBoolean("NAPPSCertification");
            details.firstAid = certifications.optBoolean("petFirstAid");
            details.bonded = certifications.optBoolean("bondedInsured");
        }
        // The loop condition also covers a missing services array, which leaves both service lists
        // empty.
        JSONArray services = info.optJSONArray("services");
        for (int i = 0; services != null && i < services.length(); i++) {
            JSONObject item = services.optJSONObject(i);
            String serviceType = item.optString("serviceType");
            PetServiceType type = PetServiceType.fromValue(serviceType);
            // A type that fromValue maps to NONE is skipped entirely and adds nothing to services
            // or serviceDetails.
            if (type == PetServiceType.NONE) {
                continue;
            }
            details.services.add(type);
            CareService service;
            JSONObject serviceDog = item.optJSONObject("dog");
            if (type == PetServiceType.BOARDING) {
                details.boarding = item.optBoolean("supervision24By7");
                BoardingDetails boarding = new BoardingDetails();
                if (serviceDog != null) {
                    readHome(serviceDog.optJSONObject("residentProperty"), boarding.flowDetails);
                    JSONArray dogs = serviceDog.optJSONArray("residentDogs");
                    for (int j = 0; dogs != null && j < dogs.length(); j++) {
                        JSONObject d = dogs.optJSONObject(j);
                        CarePhoto photo = null;
                        // A resident dog gets a photo only when imageId is present and not
                        // negative, with -1 as the missing default. That photo is flagged primary
                        // and keeps sortOrder 0.
                        if (d.optLong("imageId", -1) > -1) {
                            photo = new CarePhoto();
                            photo.id = d.optLong("imageId");
                            photo.imageUrl = d.optString("imageURL");
                            photo.isPrimary = true;
                        }
                        // A dog with no id gets -1; other missing fields become an empty string, 0
                        // or false.
                        boarding.dogs.add(new DogEntry(d.optLong("id", -1), d.optString("name"), d.optString("breed"),
                                d.optInt("age"), d.optInt("weight"), d.optBoolean("rabiesVaccinated"), d.optBoolean("neutered"),
                                d.optBoolean("dhlpVaccinated"), d.optBoolean("bordetellaVaccinated"), photo));
                    }
                }
                service = boarding;
            } else if (type == PetServiceType.SITTING) {
                service = new SittingRate();
            } else if (type == PetServiceType.WALKING) {
                service = new WalkingRate();
            } else if (type == PetServiceType.GROOMING) {
                service = new GroomingRate();
            } else if (type == PetServiceType.TRAINING) {
                service = new TrainingRate();
            } else {
                // Any other non-NONE type is kept as a plain CareService under the server's own
                // serviceType string.
                service = new CareService(serviceType);
            }
            // Rates are copied as opt returns them, with no conversion, boarding included; with no
            // dog or rates object the values map stays empty.
            JSONObject rates = serviceDog == null ? null : serviceDog.optJSONObject("rates");
            for (java.util.Iterator<String> keys = rates == null ? null : rates.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                service.values.put(key, rates.opt(key));
            }
            details.serviceDetails.add(service);
        }
        return details;
    }

    /**
     * When residentProperty is missing, home keeps its starting state: null choices, false flags
     * and empty lists.
     */
    private static void readHome(JSONObject property, BoardingHome home) {
        if (property == null) {
            return;
        }
        JSONObject info = property.optJSONObject("additionalInformation");
        // When additionalInformation is missing, addCodes gets null and adds nothing.
        addCodes(info == null ? null : info.optJSONArray("haveChildren"),
                ChildAgeRange.values(), ChildAgeRange.NONE, ChildAgeRange::value, home.children);
        addCodes(info == null ? null : info.optJSONArray("additionalPets"),
                PetType.values(), PetType.NONE, PetType::value, home.otherPets);
        JSONObject petPreferences = property.optJSONObject("petPreferences");
        if (petPreferences != null) {
            // onlySeekBoarding is read from hostOnePetFamily, and petHouseBroken from
            // petsHouseBroken.
            home.onlySeekBoarding = petPreferences.optBoolean("hostOnePetFamily");
            home.petHouseBroken = petPreferences.optBoolean("petsHouseBroken");
        }
        JSONObject household = property.optJSONObject("householdDetails");
        if (household != null) {
            // Each option is matched by its optionId against the household string. The loop goes
            // on after a match, so if two options share an optionId the last one wins, and an
            // unknown string leaves the field null.
            for (HomeType type : HomeType.values()) {
                if (type.optionId.equals(household.optString("typeOfHome"))) {
                    home.home = type;
                }
            }
            for (YardSize size : YardSize.values()) {
                if (size.optionId.equals(household.optString("outDoorSizeArea"))) {
                    home.yardSize = size;
                }
            }
            for (PetsAllowedOption option : PetsAllowedOption.values()) {
                if (option.optionId.equals(household.optString("petsAllowedOnFurniture"))) {
                    home.petsAllowedOnFurniture = option;
                }
            }
            home.fencedYard = household.optBoolean("fencedYard");
        }
        JSONArray photos = property.optJSONArray("photos");
        // Photos are kept in the array's order; their sortOrder is read but not used to sort them.
        for (int i = 0; photos != null && i < photos.length(); i++) {
            home.photos.add(CarePhoto.read(photos.optJSONObject(i)));
        }
    }

    /** Adds to into each value of values (NONE aside) whose code is one of codes. */
    private static <E> void addCodes(JSONArray codes, E[] values, E none, java.util.function.Function<E, String> code,
            List<E> into) {
        // The outer loop runs over codes and the inner one over values, so into follows the order
        // of codes. A repeated code adds its value again, and an unknown code adds nothing. For
        // example, codes ["b","a"] give the value coded b, then the value coded a.
        for (int i = 0; codes != null && i < codes.length(); i++) {
            for (E value : values) {
                // none is compared by identity and never added, even when its code appears. equals
                // is called on code's result, so that result must not be null.
                if (value != none && code.apply(value).equals(codes.optString(i))) {
                    into.add(value);
                }
            }
        }
    }
}
