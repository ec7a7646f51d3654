/*
 * Holds member data and one network call. reportNotificationOpened tells the server that a push
 * notification was opened, then hands the job details parsed from the reply to a callback. Profile
 * is filled from a server JSON object, and it can be written to and rebuilt from an Android Parcel
 * so it can travel between components. JobDetails and OptInStatus are the value types that these
 * two paths produce, and pushRegistrations is a static map shared across the process.
 */
package com.drarivia.sdk.caremodules;

import android.os.Parcel;
import android.os.Parcelable;

import network.ApiRequest;
import app.attribute.result.ResponseCallback;
import network.CareRequestGroup;
import app.attribute.result.ServerStatus;
import validation.ExplicitFields;
import validation.CheckField;
import app.member.FavoriteManager;

import java.io.Serializable;
import java.util.WeakHashMap;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class Member {

    public interface PushRegistrant {

    }

    /**
     * Static and shared by every caller; because it is a WeakHashMap, an entry can disappear once
     * its Integer key is no longer strongly referenced anywhere else.
     */
    public static WeakHashMap<Integer, PushRegistrant> pushRegistrations = new WeakHashMap<Integer, PushRegistrant>();

    public interface ResultCallback {
        public void onResult(JobDetails details, ServerStatus result, String message);
    }

    /**
     * Serializable, so it can be passed along with the standard Java serialization used by intents
     * and bundles.
     */
    public static class JobDetails implements Serializable {
        public final Long jobId;

        public final String type;

        public final String serviceId;
        public final String zip;

        /**
         * All four keys are required: a missing key, or a jobId that is not a number, throws
         * JSONException, and the callback in reportNotificationOpened turns that into
         * GENERAL_ERROR.
         */
        public JobDetails(JSONObject jo) throws JSONException {
            this.type = jo.getString("type");
            this.jobId = jo.getLong("jobId");
            this.serviceId = jo.getString("serviceId");
            this.zip = jo.getString("zip");
        }
    }

    /**
     * Sends the "OPENED" action for one notification id. The reply is delivered asynchronously
     * through the ResponseCallback, and result may be null when the caller does not need the
     * outcome.
     */
    public static void reportNotificationOpened(Long notificationId, CareRequestGroup group, final ResultCallback result) {
        ApiRequest request = new ApiRequest("mobile/pushNotification", 0);
        request.addParam(request.params, "notificationId", notificationId);
        request.addParam("action", "OPENED");
        request.send(group, new ResponseCallback() {
            @Override
            public void onResponse(JSONObject content, ServerStatus severity, String messageTitle, String message) {
                ServerStatus statuscode = ServerStatus.OK;
                JobDetails jobInfo = null;
                // JobDetails are built only for an OK reply; any other status reaches the callback
                // with null details and the server's own status and message.
                if (severity == statuscode) {
                    try {
                        jobInfo = new JobDetails(content.getJSONObject("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that says OK but has a malformed or missing "data" object is
                        // reported as GENERAL_ERROR with null details, so callers never get OK
                        // without details.
                        severity = ServerStatus.GENERAL_ERROR;
                    }
                }

                if (result != null) {
                    // messageTitle from the reply is dropped; only the message text is passed on.
                    result.onResult(jobInfo, severity, message);
                }
            }
        });
    }

    public enum OptInStatus {
        /**
         * Each code equals the constant's name, so valueOf(code) in the Parcel constructor maps a
         * written code back to its constant.
         */
        NOT_SET("NOT_SET"), OPTED_IN("OPTED_IN"), OPTED_OUT("OPTED_OUT");

        public String code;

        OptInStatus(String code) {
            this.code = code;
        }
    }

    @ExplicitFields
    public static class Profile implements Parcelable {
        @CheckField
        public String imageUrl;
        @CheckField
        public String displayName;
        @CheckField
        public String city;
        @CheckField
        public String state;
        @CheckField
        public int distance;
        public int age;
        public double yearsOfExperience;
        @CheckField
        public boolean online;
        public boolean underAge;
        public String serviceId;
        public int hourlyRateFrom;
        public int hourlyRateTo;
        @CheckField
        public long memberId;
        public int serviceProfileId;
        public boolean serviceProfileValid;
        @CheckField
        public String memberType;
        public String extraInfo;
        @CheckField
        public String subscriptionType;
        public String frequency;
        public String subVertical;
        public double avgReviewRating;
        public int numberOfReviews;
        public int hireCount;
        public String primaryPhoneNumber;
        public OptInStatus paymentReadyOptIn;

        /**
         * Parses a profile from its JSON form
         */
        @SneakyThrows
        public Profile(JSONObject prof) {
            if (prof == null) {
                // A null object leaves every field at its default: null strings, zero numbers,
                // false flags and a null paymentReadyOptIn.
                return;
            }
            this.imageUrl = prof.getString("imageURL");
            this.displayName = prof.getString("displayName");
            this.city = prof.getString("city");
            this.state = prof.getString("state");
            this.distance = prof.getInt("distance");
            // The opt getters fall back to 0, false or "" when a key is absent, so the optional
            // fields never fail and the String fields read here are never null.
            this.age = prof.optInt("age");
            this.yearsOfExperience = prof.optDouble("yearsOfExperience");
            this.numberOfReviews = prof.optInt("numberOfReviews");
            this.avgReviewRating = prof.optDouble("avgReviewRating");
            this.online = prof.optBoolean("isOnline");
            this.underAge = prof.optBoolean("isUnderAge");
            this.serviceId = prof.optString("serviceId");
            this.hourlyRateFrom = prof.optInt("hourlyRateFrom");
            this.hourlyRateTo = prof.optInt("hourlyRateTo");
            this.memberId = prof.optLong("memberId");
            this.serviceProfileId = prof.optInt("serviceProfileId");
            // serviceProfileValid is whatever FavoriteManager's updateFavoriteState returns for
            // this service profile id and the raw JSON.
            this.serviceProfileValid = FavoriteManager.getInstance().updateFavoriteState(this.serviceProfileId, prof);

            this.memberType = prof.optString("memberType");
            this.subscriptionType = prof.optString("memberSubscriptionType");
            this.frequency = prof.optString("frequency");
            this.subVertical = prof.optString("subVertical");
            this.primaryPhoneNumber = prof.optString("primaryPhoneNumber");

            this.hireCount = prof.optInt("hireCount");
            String readyOptIn = prof.optString("paymentReadyOptIn");
            OptInStatus status = OptInStatus.NOT_SET;
            // optString gives "" for a missing key, so missing, unknown or "NOT_SET" values all
            // leave NOT_SET; for example "OPTED_OUT" gives OPTED_OUT and "maybe" gives NOT_SET.
            if (readyOptIn != null && !readyOptIn.equals(OptInStatus.NOT_SET.toString())) {
                if (readyOptIn.equals(OptInStatus.OPTED_IN.toString())) {
                    status = OptInStatus.OPTED_IN;
                } else if (readyOptIn.equals(OptInStatus.OPTED_OUT.toString())) {
                    status = OptInStatus.OPTED_OUT;
                }
            }
            this.paymentReadyOptIn = status;

            // The id falls back in order, memberId, then providerId (only for SITTER), then
            // seekerId. For example a SITTER with no memberId and providerId 42 ends with 42, and
            // if providerId is also missing it tries seekerId.
            if (this.memberType.equals("SITTER") && this.memberId == 0) {
                this.memberId = prof.optLong("providerId");
            }

            // This fallback applies to every member type, and it also runs when the providerId
            // lookup above left the id at 0.
            if (this.memberId == 0) {
                this.memberId = prof.optLong("seekerId");
            }
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(displayName);
            dest.writeString(city);
            dest.writeString(state);
            dest.writeInt(distance);
            dest.writeInt(age);
            dest.writeDouble(yearsOfExperience);
            // Booleans are written as 1 or 0 and read back as "== 1".
            dest.writeInt(online ? 1 : 0);
            dest.writeInt(underAge ? 1 : 0);
            dest.writeString(serviceId);
            dest.writeInt(hourlyRateFrom);
            dest.writeInt(hourlyRateTo);
            dest.writeLong(memberId);
            dest.writeInt(serviceProfileId);
            dest.writeInt(serviceProfileValid ? 1 : 0);
            dest.writeString(memberType);
            dest.writeString(extraInfo);
            dest.writeString(subscriptionType);
            dest.writeString(frequency);
            dest.writeString(subVertical);
            dest.writeDouble(avgReviewRating);
            dest.writeInt(numberOfReviews);
            // A null status is written as "", which valueOf rejects when read back, so it comes
            // back as null.
            dest.writeString(paymentReadyOptIn == null ? "" : paymentReadyOptIn.code);
        }

        /**
         * Android requires this static CREATOR to rebuild Profile objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<Profile> CREATOR
                = new Parcelable.Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel in) {
                return new Profile(in);
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        };

        @SuppressWarnings("WeakerAccess")
        public Profile(Parcel parcel) {
            this.imageUrl = parcel.readString();
            this.displayName = parcel.readString();
            this.city = parcel.readString();
            this.state = parcel.readString();
            this.distance = parcel.readInt();
            this.age = parcel.readInt();
            this.yearsOfExperience = parcel.readDouble();
            this.online = parcel.readInt() == 1;
            this.underAge = parcel.readInt() == 1;
            this.serviceId = parcel.readString();
            this.hourlyRateFrom = parcel.readInt();
            this.hourlyRateTo = parcel.readInt();
            this.memberId = parcel.readLong();
            this.serviceProfileId = parcel.readInt();
            this.serviceProfileValid = parcel.readInt() == 1;
            this.memberType = parcel.readString();
            this.extraInfo = parcel.readString();
            this.subscriptionType = parcel.readString();
            this.frequency = parcel.readString();
            this.subVertical = parcel.readString();
            this.avgReviewRating = parcel.readDouble();
            this.numberOfReviews = parcel.readInt();
            try {
                // A code that matches no constant, such as the "" written for null, raises
                // IllegalArgumentException and leaves the field null rather than NOT_SET.
                this.paymentReadyOptIn = OptInStatus.valueOf(parcel.readString());
            } catch (IllegalArgumentException ignored) {
                this.paymentReadyOptIn = null;
            }
        }
    }



}
