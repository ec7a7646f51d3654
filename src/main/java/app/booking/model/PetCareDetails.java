/*
 * Parses a booking's pet-care JSON object and keeps two lists: pet profiles from "petDetails" and
 * media items from "images". The service type, walking details and job details are read before the
 * lists are built. Both lists are always created, and they are empty when their arrays are missing
 * or empty.
 */
package app.booking.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import media.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pets.PetProfile;

public final class PetCareDetails implements Serializable {
    /**
     * Raw list holding one PetProfile per element of "petDetails", in array order.
     */
    public final ArrayList pets;
    /**
     * Raw list holding one MediaItem per element of "images", in array order.
     */
    public final ArrayList photos;

    /**
     * recurringDays and recurringBookingId come from the enclosing booking object, not from this
     * pet-care object.
     */
    public PetCareDetails(JSONObject object, String recurringDays, long recurringBookingId) throws ParseException, JSONException {
        String serviceType = object.optString("serviceType");
        // Service-type checks ignore case, so "walking" and "WALKING" take the same branch; an
        // empty type skips all of them.
        if (!TextUtils.isEmpty(serviceType) && !serviceType.equalsIgnoreCase("BOARDING") && !serviceType.equalsIgnoreCase("SITTING")) {
            if (serviceType.equalsIgnoreCase("WALKING")) {
                if (!TextUtils.isEmpty(recurringDays)) {
                    int recurringSign = recurringBookingId < 0L ? -1 : recurringBookingId == 0L ? 0 : 1;
                }
            } else {
                serviceType.equalsIgnoreCase("GROOMING");
            }
        }
        object.optString("photoUrl");
        object.optDouble("milesAway");
        JSONObject walkingDetails = object.optJSONObject("petWalkingDetails");
        // Walking details are read only when the object exists and has at least one key.
        if (walkingDetails != null && walkingDetails.length() > 0) {
            String start = walkingDetails.optString("start");
            String end = walkingDetails.optString("end");
            com.bumptech.glide.c_2.parseServerTimestamp(start);
            com.bumptech.glide.c_2.parseServerTimestamp(end);
            walkingDetails.optString("petWalkingPath");
        }
        JSONObject jobDetails = object.optJSONObject("jobDetails");
        // Job details use the same non-empty guard, and each job date skips parsing when it is
        // empty or the text "null".
        if (jobDetails != null && jobDetails.length() > 0) {
            String startDate = jobDetails.optString("startDate");
            String endDate = jobDetails.optString("endDate");
            if (!TextUtils.isEmpty(startDate) && !startDate.equals("null")) {
                new Date(com.bumptech.glide.c_2.parseDate(startDate, "yyyy-MM-dd").getTime());
            }
            if (!TextUtils.isEmpty(endDate) && !endDate.equals("null")) {
                new Date(com.bumptech.glide.c_2.parseDate(endDate, "yyyy-MM-dd").getTime());
            }
            jobDetails.optString("startTime");
            jobDetails.optString("endTime");
            jobDetails.optString("recurringDays");
        }
        JSONArray petDetails = object.optJSONArray("petDetails");
        // Assigned unconditionally, so pets is never null even when petDetails is missing.
        pets = new ArrayList<>();
        // index is the counter for the images loop below; the pet loop uses its own petIndex.
        int index = 0;
        if (petDetails != null && petDetails.length() > 0) {
            for (int petIndex = 0; petIndex < petDetails.length(); petIndex++) {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts the whole constructor.
                pets.add(new PetProfile(petDetails.getJSONObject(petIndex)));
            }
        }
        JSONArray images = object.optJSONArray("images");
        // Also assigned unconditionally, so photos is empty rather than null when there are no
        // images.
        photos = new ArrayList<>();
        if (images != null && images.length() > 0) {
            for (; index < images.length(); index++) {
                // The second MediaItem argument is the constant 1 for every image.
                photos.add(new MediaItem(images.getJSONObject(index), 1));
            }
        }
    }
}
