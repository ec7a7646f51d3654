package y2.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The app's time stamps: utcNow() is now, in UTC, as the disclosures are signed with it. */
public final class l {
    private l() {
    }

    /** Loads the picture at url into view (the profile pictures of the upgrade offers). */
    public static void loadImage(android.app.Activity activity, String url, android.widget.ImageView view) {
        no.ImageLoader.loadImage(activity, url, view);
    }

    public static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * The seeker side of the app (the visitor welcome is the seeker's): true unless the signed-in member is a
     * sitter.
     */
    public static boolean isSeeker() {
        return !((app.member.SessionState) app.member.SessionState.getInstance()).isSitter();
    }

    /** Opens the page at path of the app's web host in the app's web view, for a result under requestCode. */
    public static void openWebPageForResult(android.app.Activity activity, String path, int requestCode) {
        android.net.Uri base = android.net.Uri.parse(app.resources.AppContextHolder.getBaseUrl());
        activity.startActivityForResult(new android.content.Intent(activity, com.drarivia.common.ui.ComposableWebViewActivity.class)
                .putExtra("url", base.getScheme() + "://" + base.getEncodedAuthority() + path), requestCode);
    }

    /** The caregiver side of the app: a signed-in sitter. */
    public static boolean isCaregiver() {
        return !isSeeker();
    }

    /** Clears the picture of a recycled avatar (the conversation then draws the member's initials in it). */
    public static void clearImage(android.app.Activity activity, android.widget.ImageView view) {
        no.ImageLoader.clearImage(activity, view);
    }

    /**
     * Reads the picture at a local path or an address for the conversation's photo rows and hands it to callback
     * (onError when it can't be read).
     */
    public static void loadBitmap(android.app.Activity activity, String source, app.care.widgets.ImageCallback callback) {
        no.ImageLoader.loadImage(activity, source, bitmap -> {
            if (bitmap != null) {
                callback.imageReceived(0, bitmap);
            } else {
                callback.onError(0, 0);
            }
        });
    }

    /** Density-independent pixels to pixels on this screen. */
    public static int dpToPx(float dp) {
        return no.ImageLoader.dpToPx(dp);
    }

    /** Opens the phone's dialler on a number a conversation's message holds. */
    public static void openDialer(android.app.Activity activity, String number) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + number)));
    }

    /**
     * Keeps a caregiver's pet services on the server (provider/profile/update/petcareService/{petType}, dog or all):
     * each service offered with its rates, the support services and the certifications.
     */
    public static void updatePetCareServices(network.CareRequestGroup group, String petType,
                          com.drarivia.enrollment.core.provider.petcare.DogCareServices careServices,
                          app.attribute.result.ResponseCallback callback) {
        network.ApiRequest request = new network.ApiRequest("provider/profile/update/petcareService/" + petType, 0);
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            org.json.JSONArray services = new org.json.JSONArray();
            for (care.model.PetServiceType service : careServices.services) {
                org.json.JSONObject item = new org.json.JSONObject().put("serviceType", service.value());
                com.drarivia.enrollment.core.provider.petcare.CareService details =
                        com.drarivia.enrollment.core.provider.petcare.DogCareServices.findServiceDetails(careServices.serviceDetails, service.value());
                if (details != null) {
                    item.put("rates", new org.json.JSONObject(details.values));
                }
                services.put(item);
            }
            body.put("services", services);
            body.put("supportServices", new org.json.JSONObject().put("medicineAdministration", careServices.medicine)
                    .put("shortNoticeCare", careServices.care).put("supervision24By7", careServices.boarding));
            body.put("certifications", new org.json.JSONObject().put("NAPPSCertification", careServices.napps)
                    .put("petFirstAid", careServices.firstAid).put("bondedInsured", careServices.bonded));
        } catch (org.json.JSONException e) {
            callback.onResponse(null, app.attribute.result.ServerStatus.GENERAL_ERROR, "", e.getMessage());
            return;
        }
        request.request.requestBody = body.toString();
        request.send(group, callback);
    }

    /**
     * Uploads a pet-care photo (the image file at path, a multipart POST): of the boarding home (PROPERTY, at its
     * place index) or of a resident dog (DOG, whose id is objectId).
     */
    public static void uploadPetCarePhoto(network.CareRequestGroup group, String path,
                          com.drarivia.enrollment.core.provider.petcare.ObjectType type, long objectId, int index,
                          app.attribute.result.ResponseCallback callback) {
        app.attribute.result.ServerRequest request = new app.attribute.result.ServerRequest("provider/profile/update/petcareService/photo", 0);
        app.attribute.result.ErrorDetails file = new app.attribute.result.ErrorDetails();
        file.title = "photo";
        file.code = 2;
        file.message = path;
        request.params.add(file);
        request.addStringParam("objectType", type.name());
        request.addLongParam(objectId, "objectId");
        request.addLongParam(index, "index");
        request.cancelled = true;
        request.send(new app.attribute.result.RequestQueue(), callback);
    }

    /** Deletes a pet-care photo (provider/profile/update/petcareService/photo/delete). */
    public static void deletePetCarePhoto(network.CareRequestGroup group, long photoId, app.attribute.result.ResponseCallback callback) {
        network.ApiRequest request = new network.ApiRequest("provider/profile/update/petcareService/photo/delete", 0);
        request.addParam(photoId, "photoId");
        request.send(group, callback);
    }

    /** Whether a dog that lives in the boarding home still has no photo. */
    public static boolean hasDogWithoutPhoto(com.drarivia.enrollment.core.provider.petcare.BoardingDetails boarding) {
        for (com.drarivia.enrollment.core.provider.petcare.DogEntry dog : boarding.dogs) {
            if (dog.photo == null) {
                return true;
            }
        }
        return false;
    }

    /** The text joined with its suffix, e.g. a label and its date in brackets. */
    public static CharSequence withSuffix(String text, String suffix) {
        return new StringBuilder(text == null ? "" : text).append(suffix);
    }

    /** Opens a web page in the browser, from the fragment's screen, with the intent flags given; throws
     * ActivityNotFoundException when no app opens it. */
    public static void openInBrowser(androidx.fragment.app.Fragment fragment, String url, int flags) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(flags);
        fragment.startActivity(intent);
    }
}
