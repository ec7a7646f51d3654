// Stand-in for the app's backend, which cannot be had here: the pet-care sign-up's calls (provider/profile/update/
// petcare/animals, provider/profile/update/petcareService/{dog,all}, .../dog/boarding/residentProperty and
// .../residentDogs, .../petcareService/photo and photo/delete, util/petcareService/dogBreeds, util/averageRateByZip).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * A caregiver's pet-care profile, kept as provider/profile gives it back (additionalPetProfileInfo: animals, the dogs'
 * age and size preferences, services with their rates under "dog", boarding's resident property and dogs, support
 * services and certifications). Each sign-up step's call replaces its part of the signed-in caregiver's profile;
 * resident dogs and photos get the ids the server gives them. The breed list is reference data the tests put in
 * "breeds"; the area's average rates are those the caregivers on file in the ZIP code asked keep for each service.
 */
public final class PetCareRoutes {
    private static final Map<BackendState, PetCareRoutes> BY_SERVER = new WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized PetCareRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, PetCareRoutes::new);
    }

    private final BackendState state;
    /** Each caregiver's pet-care profile (additionalPetProfileInfo), by member id. */
    public final Map<Integer, JsonObject> profiles = new HashMap<>();
    /** The dog breeds the server knows, by id. */
    public final Map<String, String> breeds = new HashMap<>();
    private long nextId = 1;

    private PetCareRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/profile/update/petcare/animals", this::animals);
        routes.put("provider/profile/update/petcareService/dog", this::services);
        routes.put("provider/profile/update/petcareService/all", this::services);
        routes.put("provider/profile/update/petcareService/dog/boarding/residentProperty", this::residentProperty);
        routes.put("provider/profile/update/petcareService/dog/boarding/residentDogs", this::residentDogs);
        routes.put("provider/profile/update/petcareService/photo", this::uploadPhoto);
        routes.put("provider/profile/update/petcareService/photo/delete", this::deletePhoto);
        routes.put("util/petcareService/dogBreeds", this::dogBreeds);
        routes.put("util/averageRateByZip", this::averageRates);
    }

    /** The pet-care profile of the member, as provider/profile adds it; null for a member without one. */
    public synchronized JsonObject profileOf(int memberId) {
        return profiles.get(memberId);
    }

    private JsonObject mine(BackendState.Session session) {
        return profiles.computeIfAbsent(session.member.id, k -> {
            JsonObject info = new JsonObject();
            info.add("animals", new JsonArray());
            info.add("services", new JsonArray());
            return info;
        });
    }

    /** The animals cared for and, for dogs, the ages and sizes ({animals:[...], dog:{preferences:{petAges, petSizes}}}). */
    private synchronized JsonObject animals(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        if (!call.json.has("animals") || call.json.getAsJsonArray("animals").size() == 0) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "animals", "Choose the pets you care for.");
        }
        JsonObject info = mine(session);
        info.add("animals", call.json.get("animals"));
        if (call.json.has("dog")) {
            info.add("dog", call.json.get("dog"));
        } else {
            info.remove("dog");
        }
        return ApiHandlers.ok(info);
    }

    /** The services offered with their rates ({services:[{serviceType, rates}]}), the support services and certifications. */
    private synchronized JsonObject services(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        JsonObject info = mine(session);
        JsonArray kept = new JsonArray();
        JsonArray sent = call.json.has("services") ? call.json.getAsJsonArray("services") : new JsonArray();
        JsonObject support = call.json.has("supportServices") ? call.json.getAsJsonObject("supportServices") : new JsonObject();
        for (JsonElement element : sent) {
            JsonObject item = element.getAsJsonObject();
            String type = item.get("serviceType").getAsString();
            JsonObject service = service(info, type);
            if (service == null) {
                service = new JsonObject();
                service.addProperty("serviceType", type);
            }
            if (item.has("rates")) {
                dog(service, type).add("rates", item.get("rates"));
            }
            if (type.equals("boarding") && support.has("supervision24By7")) {
                service.add("supervision24By7", support.get("supervision24By7"));
            }
            kept.add(service);
        }
        info.add("services", kept);
        info.add("supportServices", support);
        if (call.json.has("certifications")) {
            info.add("certifications", call.json.get("certifications"));
        }
        return ApiHandlers.ok(info);
    }

    private static JsonObject service(JsonObject info, String type) {
        for (JsonElement element : info.getAsJsonArray("services")) {
            if (element.getAsJsonObject().get("serviceType").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A service's "dog" part, made whole as provider/profile's readers take it (boarding's with its home and dogs). */
    private static JsonObject dog(JsonObject service, String type) {
        if (!service.has("dog")) {
            JsonObject dog = new JsonObject();
            dog.add("rates", new JsonObject());
            if (type.equals("boarding")) {
                dog.add("residentDogs", new JsonArray());
                JsonObject property = new JsonObject();
                JsonObject additional = new JsonObject();
                additional.add("haveChildren", new JsonArray());
                additional.add("additionalPets", new JsonArray());
                property.add("additionalInformation", additional);
                property.add("petPreferences", new JsonObject());
                property.add("householdDetails", new JsonObject());
                property.add("photos", new JsonArray());
                dog.add("residentProperty", property);
            }
            service.add("dog", dog);
        }
        return service.getAsJsonObject("dog");
    }

    private JsonObject boarding(BackendState.Session session) {
        JsonObject info = mine(session);
        JsonObject service = service(info, "boarding");
        if (service == null) {
            service = new JsonObject();
            service.addProperty("serviceType", "boarding");
            info.getAsJsonArray("services").add(service);
        }
        return dog(service, "boarding");
    }

    /** The boarding home: additionalInformation, petPreferences and householdDetails as sent; its photos stay. */
    private synchronized JsonObject residentProperty(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        JsonObject property = boarding(session).getAsJsonObject("residentProperty");
        for (String part : new String[] {"additionalInformation", "petPreferences", "householdDetails"}) {
            if (call.json.has(part)) {
                property.add(part, call.json.get(part));
            }
        }
        return ApiHandlers.ok(property);
    }

    /** The dogs that live in the boarding home (residentDogs); a dog without an id gets one, and keeps its photo. */
    private synchronized JsonObject residentDogs(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        JsonObject boarding = boarding(session);
        JsonArray before = boarding.getAsJsonArray("residentDogs");
        JsonArray kept = new JsonArray();
        for (JsonElement element : call.json.has("residentDogs") ? call.json.getAsJsonArray("residentDogs") : new JsonArray()) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject dog = new JsonObject();
            long id = sent.has("id") ? sent.get("id").getAsLong() : nextId++;
            dog.addProperty("id", id);
            for (String key : new String[] {"name", "breed", "age", "weight", "rabiesVaccinated", "neutered", "bordetellaVaccinated"}) {
                dog.add(key, sent.get(key));
            }
            dog.add("dhlpVaccinated", sent.get("DHLPVaccinated"));
            for (JsonElement old : before) {
                JsonObject earlier = old.getAsJsonObject();
                if (earlier.get("id").getAsLong() == id && earlier.has("imageId")) {
                    for (String key : new String[] {"imageId", "imageURL", "imageThumbnailURL", "isPrimary"}) {
                        dog.add(key, earlier.get(key));
                    }
                }
            }
            kept.add(dog);
        }
        boarding.add("residentDogs", kept);
        JsonObject data = new JsonObject();
        data.add("residentDogs", kept);
        return ApiHandlers.ok(data);
    }

    /** Multipart POST: the file part "photo", objectType (PROPERTY or DOG), objectId (the dog's) and index. */
    private synchronized JsonObject uploadPhoto(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        Map<String, String> parts = PhotoRoutes.parts(call.body);
        String fileName = parts.get("photo");
        if (fileName == null || fileName.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "photo", "Choose a photo to upload.");
        }
        long id = nextId++;
        String url = "http://" + call.headers.getFirst("Host") + "/petcare/" + session.member.id + "/" + id + "/"
                + fileName.substring(fileName.lastIndexOf('/') + 1);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("imageURL", url);
        JsonObject boarding = boarding(session);
        if ("DOG".equals(parts.get("objectType"))) {
            JsonObject dog = null;
            for (JsonElement element : boarding.getAsJsonArray("residentDogs")) {
                if (String.valueOf(element.getAsJsonObject().get("id").getAsLong()).equals(parts.get("objectId"))) {
                    dog = element.getAsJsonObject();
                }
            }
            if (dog == null) {
                return ApiHandlers.error(ApiHandlers.NOT_FOUND, "objectId", "This dog is not on file.");
            }
            photo.addProperty("isPrimary", true);
            dog.addProperty("imageId", id);
            dog.addProperty("imageURL", url);
            dog.addProperty("imageThumbnailURL", url);
            dog.addProperty("isPrimary", true);
        } else {
            long index = Long.parseLong(parts.getOrDefault("index", "0"));
            photo.addProperty("isPrimary", index == 0);
            photo.addProperty("sortOrder", index);
            boarding.getAsJsonObject("residentProperty").getAsJsonArray("photos").add(photo);
        }
        JsonObject data = new JsonObject();
        data.add("photo", photo);
        return ApiHandlers.ok(data);
    }

    /** The photo of the id, of the home or of a dog, is deleted. */
    private synchronized JsonObject deletePhoto(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        long id = Long.parseLong(call.str("photoId"));
        JsonObject boarding = boarding(session);
        JsonArray photos = boarding.getAsJsonObject("residentProperty").getAsJsonArray("photos");
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                photos.remove(i);
                return ApiHandlers.ok(new JsonObject());
            }
        }
        for (JsonElement element : boarding.getAsJsonArray("residentDogs")) {
            JsonObject dog = element.getAsJsonObject();
            if (dog.has("imageId") && dog.get("imageId").getAsLong() == id) {
                for (String key : new String[] {"imageId", "imageURL", "imageThumbnailURL", "isPrimary"}) {
                    dog.remove(key);
                }
                return ApiHandlers.ok(new JsonObject());
            }
        }
        return ApiHandlers.error(ApiHandlers.NOT_FOUND, "photoId", "This photo is not on file.");
    }

    private synchronized JsonObject dogBreeds(ApiHandlers.Call call) {
        JsonArray list = new JsonArray();
        breeds.forEach((id, name) -> {
            JsonObject breed = new JsonObject();
            breed.addProperty("id", id);
            breed.addProperty("name", name);
            list.add(breed);
        });
        JsonObject data = new JsonObject();
        data.add("breeds", list);
        return ApiHandlers.ok(data);
    }

    /**
     * GET with zipCode: for each service, the average of the rates kept by the caregivers on file in that ZIP code
     * (boarding and sitting's flatRate as inHomeAverage, walking's standard and extended as the 30 and 60 minute
     * averages, grooming and training's flatRate as startingAverage).
     */
    private synchronized JsonObject averageRates(ApiHandlers.Call call) {
        String zip = call.str("zipCode");
        Map<String, List<JsonObject>> byService = new HashMap<>();
        for (BackendState.Member member : state.members()) {
            JsonObject info = profiles.get(member.id);
            if (info == null || !member.profile.has("zip") || !member.profile.get("zip").getAsString().equals(zip)) {
                continue;
            }
            for (JsonElement element : info.getAsJsonArray("services")) {
                JsonObject service = element.getAsJsonObject();
                if (service.has("dog")) {
                    byService.computeIfAbsent(service.get("serviceType").getAsString(), k -> new ArrayList<>())
                            .add(service.getAsJsonObject("dog").getAsJsonObject("rates"));
                }
            }
        }
        JsonArray averages = new JsonArray();
        byService.forEach((type, rates) -> {
            JsonObject item = new JsonObject();
            item.addProperty("serviceType", type);
            String field = type.equals("walking") ? "thirtyMinAverage"
                    : type.equals("grooming") || type.equals("training") ? "startingAverage" : "inHomeAverage";
            item.addProperty(field, average(rates, type.equals("walking") ? "standard" : "flatRate"));
            if (type.equals("walking")) {
                item.addProperty("sixtyMinAverage", average(rates, "extended"));
            }
            averages.add(item);
        });
        JsonObject data = new JsonObject();
        data.add("averageRates", averages);
        return ApiHandlers.ok(data);
    }

    private static double average(List<JsonObject> rates, String key) {
        double sum = 0;
        int count = 0;
        for (JsonObject rate : rates) {
            if (rate.has(key)) {
                sum += rate.get(key).getAsDouble();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }
}
