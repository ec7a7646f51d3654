/*
 * Turns one job-post JSON response into a JobPost. The constructor first reads the required
 * general object for identity, location, rates and dates, then the optional businessModel object
 * for pay-per-apply, hybrid and subscription counts, then extra fields when jobCategory is
 * COMPANY. Next it builds titled attribute groups (an hourly-rate range, one group per preference,
 * and one combined caregiver-preference group) and wraps each group in a ProfileDetail. Last it
 * reads the optional postedBy poster data and the precisedSchedule entries. Required keys are read
 * with getX calls, so a missing one surfaces as a JSONException.
 */
package app.member;

import android.text.TextUtils;

import com.bumptech.glide.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.resources.CareBaseApplication;
import app.resources.StringResources;
import attributes.Attribute2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import permissions.InteractionPermissions;
import app.ui.CannotApplyReasonCode;
import care.model.ProviderProfile;

public final class JobPost implements Serializable {

    public final String jobTitle;

    public final String description;

    public final long jobId;

    public final String city;

    public final String state;

    public final String jobZip;

    public final CannotApplyReasonCode cannotApplyReasonType;

    public final String cannotApplyReason;

    public final String canProviderApply;

    /**
     * 0 when absent; both rate bounds feed the hourly-rate group built in the constructor.
     */
    public final int hourlyRateFrom;

    public final int hourlyRateTo;

    public final int flatRate;

    public final Date jobStartDate;

    public final Date jobEndDate;

    public final Date appliedOn;

    public final Date postJobUntil;

    public final String jobType;

    public final String jobCategory;

    public final String serviceId;

    public final boolean isFullTime;

    public final Date jobPostDate;

    public final int distance;

    /**
     * True only when businessModel contains the matching object; the hybrid fields come from the
     * hybrid2 key.
     */
    public final boolean hasPayFi;

    public final int payFiCostToApply;

    public final int payFiCostToDisplay;

    /**
     * Non-final, unlike the other payFi fields, because the subscription block overwrites it after
     * the payFi block has set it.
     */
    public int payFiNumberOfApplicants;

    /**
     * Also overwritten by subscriptionAllowableApplicants when a subscription object is present.
     */
    public int payFiAllowableApplicants;

    public final boolean hasHybrid;

    public final boolean hybridCanBoostApplication;

    public final int hybridNumberOfApplicants;

    public final int hybridCostToApply;

    public final int hybridCostToApplyBoosted;

    public final int hybridNumberOfBoostedApplicants;

    public final int hybridAllowableBoostedApplicants;

    public InteractionPermissions interactionPermissions;

    public final boolean hasSubscription;

    public final int subscriptionNumberOfApplicants;

    public final int subscriptionAllowableApplicants;

    public String additionalRequirements;

    public final boolean isReceivingApplications;

    public String companyInfo;

    public String companyName;

    public String education;

    public String experience;

    /**
     * Text of the hourlyRateFrom key read with optString, so a missing key gives an empty string
     * while hourlyRateFrom gives 0.
     */
    public final String hourlyRateText;

    public String varyingScheduleLabel;

    /**
     * Read from the top-level object, not from general, and only for COMPANY jobs; false for all
     * others.
     */
    public boolean isYearlyRate;

    public boolean isVaryingSchedule;

    public String flexibleStartLabel;

    public boolean isFlexibleStart;

    /**
     * The schedule fields come from precisedSchedule; the end of the constructor decides when they
     * stay null.
     */
    public String scheduleValue;

    /**
     * Yearly rate bounds: -1 when a yearly COMPANY job lacks the key, and 0 for every other job
     * because they are never assigned.
     */
    public int rateFrom;

    public int rateTo;

    /**
     * The poster fields are null, or 0 for the numbers, when postedBy is absent.
     */
    public final String posterImageUrl;

    public final String posterName;

    public final String posterCity;

    public final String posterState;

    public final int posterNumberOfChildren;

    public final long postedByMemberId;

    public final String jobStatus;

    public final boolean useCareForRouting;

    public final String coverLetterTemplate;

    public final String careRecipients;
    public final String seekerFirstName;

    /**
     * Throws JSONException when general or any of its required keys is missing: jobTitle,
     * jobCategory, city, state, jobZip, jobType, jobId or serviceId.
     */
    public JobPost(JSONObject jsonObject) throws JSONException, java.text.ParseException {
        JSONObject details = null;

        details = jsonObject.getJSONObject("general");
        isFullTime = details.optBoolean("isFullTime");

        jobTitle = details.getString("jobTitle");
        jobCategory = details.getString("jobCategory");

        city = details.getString("city");
        state = details.getString("state");
        jobZip = details.getString("jobZip");

        // Optional keys: a missing one gives 0, false or an empty string instead of an exception.
        distance = details.optInt("distance");
        coverLetterTemplate = details.optString("coverLetterTemplate");

        isReceivingApplications = details.optBoolean("isReceivingApplications");
        String jobTypeI = details.getString("jobType");
        jobStatus = details.optString("jobStatus");
        useCareForRouting = details.optBoolean("useCareForRouting");
        careRecipients = details.optString("careRecipients");
        seekerFirstName = details.optString("seekerFirstName");
        // OC is stored as O, so the later check for R sees the normalized value.
        if (jobTypeI.equals("OC")) {
            jobType = "O";
        } else {
            jobType = jobTypeI;
        }

        // Turns HTML line breaks into CRLF. The pattern matches <br>, <br/> and <br />
        // case-sensitively, so "a<br />b" becomes a, CR LF, b.
        description = details.optString("description").replaceAll("<br\\s*\\/?>", "\r\n");
        jobId = details.getLong("jobId");
        serviceId = details.optString("serviceId");
        hourlyRateTo = details.optInt("hourlyRateTo");
        hourlyRateFrom = details.optInt("hourlyRateFrom");
        hourlyRateText = details.optString("hourlyRateFrom");
        flatRate = details.optInt("flatRate");
        jobStartDate = c_2.parseDate(details.optString("jobStartDate"), "yyyy-MM-dd");
        jobEndDate = c_2.parseDate(details.optString("jobEndDate"), "yyyy-MM-dd");
        postJobUntil = c_2.parseDate(details.optString("postJobUntil"), "yyyy-MM-dd");
        appliedOn = c_2.parseDate(details.optString("appliedOn"), "yyyy-MM-dd");
        jobPostDate = c_2.parseDate(details.optString("jobPostDate"), "yyyy-MM-dd");
        cannotApplyReason = details.optString("cannotApplyReason");
        cannotApplyReasonType = CannotApplyReasonCode.fromValue(details.optString("cannotApplyReasonCode"));
        canProviderApply = details.optString("canProviderApply");
        // Any exception while building permissions from the nested object falls back to a default
        // InteractionPermissions, so the field is set whenever the constructor finishes.
        try {
            JSONObject json = details.optJSONObject("interactionPermissions");
            interactionPermissions = new InteractionPermissions(json);
        } catch (Exception e) {
            interactionPermissions = new InteractionPermissions();
        }

        // Each final business-model field must be assigned on every path. That is why each absent
        // block, and an absent businessModel, writes explicit zeros and false.
        JSONObject businessModel = jsonObject.optJSONObject("businessModel");
        if (businessModel != null) {
            JSONObject payfi = businessModel.optJSONObject("payFi");
            JSONObject hybrid = businessModel.optJSONObject("hybrid2");
            JSONObject subscription = businessModel.optJSONObject("subscription");

            if (payfi != null) {
                hasPayFi = true;
                payFiCostToApply = payfi.optInt("costToApply");
                payFiCostToDisplay = payfi.optInt("costToDisplay");
                payFiNumberOfApplicants = payfi.optInt("numberOfApplicants");
                payFiAllowableApplicants = payfi.optInt("allowableNumberOfApplicants");
            } else {
                hasPayFi = false;
                payFiCostToApply = 0;
                payFiCostToDisplay = 0;
                payFiNumberOfApplicants = 0;
                payFiAllowableApplicants = 0;
            }

            if (hybrid != null) {
                hasHybrid = true;
                hybridNumberOfApplicants = hybrid.optInt("numberOfApplicants");
                hybridCanBoostApplication = hybrid.optBoolean("canBoostApplication");
                hybridCostToApply = hybrid.optInt("costToApply");
                hybridCostToApplyBoosted = hybrid.optInt("costToApplyBoosted");
                hybridNumberOfBoostedApplicants = hybrid.optInt("numberOfBoostedApplicants");
                hybridAllowableBoostedApplicants = hybrid.optInt("allowableNumberOfBoostedApplicants");
            } else {
                hasHybrid = false;
                hybridCanBoostApplication = false;
                hybridNumberOfApplicants = 0;
                hybridCostToApply = 0;
                hybridCostToApplyBoosted = 0;
                hybridNumberOfBoostedApplicants = 0;
                hybridAllowableBoostedApplicants = 0;
            }

            // Runs after the payFi block, so its counts win. For example, payFi allowable 5 and
            // subscription allowable 10 leaves payFiAllowableApplicants at 10; the same happens
            // when payFi is absent and the field started at 0.
            if (subscription != null) {
                hasSubscription = true;
                subscriptionNumberOfApplicants = subscription.optInt("numberOfApplicants");
                subscriptionAllowableApplicants = subscription.optInt("allowableNumberOfApplicants");
                // A subscription overrides the pay-per-apply applicant counts.
                payFiAllowableApplicants = subscriptionAllowableApplicants;
                payFiNumberOfApplicants = subscription.optInt("numberOfApplicants");
            } else {
                hasSubscription = false;
                subscriptionNumberOfApplicants = 0;
                subscriptionAllowableApplicants = 0;
            }
        } else {
            hasPayFi = false;
            payFiCostToApply = 0;
            payFiCostToDisplay = 0;
            payFiNumberOfApplicants = 0;
            payFiAllowableApplicants = 0;

            hasHybrid = false;
            hybridCanBoostApplication = false;
            hybridNumberOfApplicants = 0;
            hybridCostToApply = 0;
            hybridCostToApplyBoosted = 0;
            hybridNumberOfBoostedApplicants = 0;
            hybridAllowableBoostedApplicants = 0;

            hasSubscription = false;
            subscriptionNumberOfApplicants = 0;
            subscriptionAllowableApplicants = 0;
        }

        // Case-insensitive match, whereas the hourly-rate check below uses exact GENERAL and
        // CARE_ON_CALL.
        if (jobCategory.equalsIgnoreCase("COMPANY")) {
            if (serviceId.equalsIgnoreCase("CHILDCARE")) {
                JSONObject preferences = jsonObject.optJSONObject("preferences");
                if (preferences != null) {
                    String key = null;
                    Iterator<String> ite = preferences.keys();
                    JSONArray prefArray = new JSONArray();
                    while (ite.hasNext()) {
                        key = ite.next();
                        if (key.equalsIgnoreCase("Age Groups")) {
                            String ages = String.valueOf(preferences.get(key));
                        }
                    }
                }
            }

            // These company fields are set only here, so non-company posts leave them null.
            experience = details.optString("experience");
            education = details.optString("education");
            companyName = details.optString("companyName");
            companyInfo = details.optString("companyInfo");
            additionalRequirements = details.optString("additionalRequirements");
            isYearlyRate = jsonObject.optBoolean("isYearlyRate");

            if (jobCategory.equalsIgnoreCase("COMPANY") && isYearlyRate) {
                rateFrom = details.optInt("rateFrom", -1);
                rateTo = details.optInt("rateTo", -1);
            }

        }

        // Each entry is a group object with a title and an attributes array. Groups are appended
        // in this order: hourly rate, individual preferences, then caregiver preferences.
        JSONArray jobAttributes = new JSONArray();

        int rateFromValue = hourlyRateFrom;
        int rateToValue = hourlyRateTo;
        // Builds one range-integer attribute from 5 to 50 in steps of 5, with an or-more top. For
        // example, a post with rates 15 to 25 gets lowerValue 15 and upperValue 25.
        if (jobCategory.equals("GENERAL") || jobCategory.equals("CARE_ON_CALL")) {
            JSONObject rate = new JSONObject();
            rate.put("title", "Hourly Rate ($)");

            JSONArray attrs = new JSONArray();
            JSONObject a = new JSONObject();
            a.put("id", "hourlyRate");
            a.put("label", "");
            a.put("type", "range-integer");

            JSONObject constraints = new JSONObject();
            constraints.put("interval", 5);
            constraints.put("orMore", true);
            constraints.put("min", 5);
            constraints.put("max", 50);
            a.put("constraints", constraints);

            JSONObject v = new JSONObject();
            v.put("lowerValue", rateFromValue);
            v.put("upperValue", rateToValue);
            a.put("value", v);

            attrs.put(a);

            rate.put("attributes", attrs);
            jobAttributes.put(rate);
        }

        int count = JobAttributes.DEFAULT_VALUE;
        // Re-reads general into locals that shadow the jobCategory and serviceId fields. Using
        // getString here makes serviceId required, unlike the optString read of the field.
        JSONObject generalAttributes = jsonObject.getJSONObject("general");
        final String jobCategory = generalAttributes.getString("jobCategory");
        final String serviceId = generalAttributes.getString("serviceId");
        JSONArray prefArray = null;
        // Company preferences arrive as an object mapping a label to a comma-separated string.
        // They are rebuilt here as list attributes with an empty id.
        if (jobCategory.equalsIgnoreCase("COMPANY")) {
            JSONObject m = jsonObject.optJSONObject("preferences");
            if (m != null) {
                String key = null;
                Iterator<String> ite = m.keys();
                prefArray = new JSONArray();
                while (ite.hasNext()) {
                    key = ite.next();
                    // Age Groups is dropped for CHILDCARE only, and the key match ignores case.
                    if (key.equalsIgnoreCase("Age Groups") && serviceId.equalsIgnoreCase("CHILDCARE")) {
                        continue;
                    }
                    //get the values
                    JSONArray attributes = new JSONArray();
                    String values = String.valueOf(m.get(key));
                    // Example: "Pets": "Dogs, Cats" splits and trims to two options labelled Dogs
                    // and Cats, and the switch below titles the group Services Needed For.
                    String[] valuespl = values.split(",");
                    String title = key;

                    JSONObject attributesClient = new JSONObject();
                    attributesClient.put("id", "");
                    attributesClient.put("type", "list");
                    attributesClient.put("multiselect", false);

                    for (String value : valuespl) {
                        JSONObject al = new JSONObject();
                        al.put("id", "");
                        value = value.trim();
                        al.put("label", value);
                        al.put("value", true);
                        attributes.put(al);
                    }
                    attributesClient.put("value", attributes);

                    // Service-specific titles take priority. The switch after them matches keys
                    // exactly, so a key in another case keeps its own text as the title.
                    if (serviceId.equalsIgnoreCase("SPCLNEEDS") && key.equalsIgnoreCase("Age Groups"))
                        title = "Age of Care Recipients";
                    else if (serviceId.equalsIgnoreCase("HOUSEKEEP") && key.equalsIgnoreCase("Other Services"))
                        title = "Preferences";
                    else {
                        switch (key) {
                            case "Subjects":
                                title = "Subject Areas";
                                break;
                            case "Specialized In":
                                title = "Diagnosis";
                                break;
                            case "Pets":
                                title = "Services Needed For";

                                break;
                            case "Other Services":
                            case "Services":
                                title = "Additional Services";
                                break;
                            default:
                                break;
                        }
                    }
                    attributesClient.put("label", title);
                    // Each key yields one list group, in the order keys() returns them.
                    prefArray.put(attributesClient);
                }


            }
        } else {
            // Non-company posts already send preferences as an array of attribute objects. When
            // that array is absent, prefArray stays null and all preference groups are skipped.
            prefArray = jsonObject.optJSONArray("preferences");
        }
        if (prefArray != null) {
            // Each preference that is not a caregiver preference becomes its own group. Every
            // element must be a JSON object with an id, or the cast or getString throws.
            for (int i = 0; i < prefArray.length(); i++) {
                JSONObject attributes = (JSONObject) prefArray.get(i);
                boolean b = JobAttributes.isAttributeMatch(attributes);
                if (!b) {
                    JSONObject c = new JSONObject();
                    String title = attributes.optString("title");
                    c.put("title", title);
                    JSONArray prefs = new JSONArray();
                    prefs.put(attributes);
                    final String id = attributes.getString("id");
                    // Of the five child age-group ids, only 001 gets a title, the number_children
                    // string; the other four get an empty title.
                    if (id.equals("ccAgeGroups-CHLDAGEGP001") ||
                            id.equals("ccAgeGroups-CHLDAGEGP002") ||
                            id.equals("ccAgeGroups-CHLDAGEGP003") ||
                            id.equals("ccAgeGroups-CHLDAGEGP004") ||
                            id.equals("ccAgeGroups-CHLDAGEGP005")) {
                        if (id.equals("ccAgeGroups-CHLDAGEGP001"))
                            c.put("title", CareBaseApplication.application.getApplicationContext().getString(StringResources.number_children));
                        else
                            c.put("title", "");
                    } else if (id.equals("Additional Services Needed")) {
                        c.put("title", CareBaseApplication.application.getApplicationContext().getString(StringResources.additional_services_needed));
                    } else if (title.equals(""))
                        c.put("title", attributes.getString("label"));

                    c.put("attributes", prefs);
                    jobAttributes.put(c);
                }
            }
            JSONObject b = new JSONObject();
            JSONArray prefs = new JSONArray();
            boolean isCaregiverAdded = false;
            // A second pass collects every caregiver preference into one group. That group is
            // added only when at least one attribute matched, and it carries the resource title.
            for (int i = 0; i < prefArray.length(); i++) {
                JSONObject attributes = (JSONObject) prefArray.get(i);
                boolean v = JobAttributes.isAttributeMatch(attributes);
                if (v) {
                    prefs.put(attributes);
                    isCaregiverAdded = true;
                }
            }
            if (isCaregiverAdded) {
                b.put("title", CareBaseApplication.application.getApplicationContext().getString(StringResources.care_giver_preferences));
                b.put("attributes", prefs);
                // Using an index equal to the current length appends the group after all the
                // others.
                jobAttributes.put(jobAttributes.length(), b);
            }
        }
        // Wraps each group in a ProfileDetail with 3. A group left without primary text whose
        // first item has the id Additional Services Needed takes that item's label instead.
        final ArrayList<ProfileDetail> data = new ArrayList<>();
        for (int i = 0; i < jobAttributes.length(); i++) {
            ProfileDetail cs = new ProfileDetail((JSONObject) jobAttributes.get(i), 3);
            if (TextUtils.isEmpty((String) cs.primary) && ((Attribute2) ((List) cs.secondary).get(0)).id.equals("Additional Services Needed"))
                cs.primary = ((Attribute2) ((List) cs.secondary).get(0)).label;
            data.add(cs);
        }

        // Runs only for R jobs that have a schedule object; its jobTime array is then required.
        if (jobType.equals("R")) {
            details = jsonObject.optJSONObject("schedule");
            if (details != null) {
                JSONArray array = details.getJSONArray("jobTime");
                ProviderProfile.parseAvailableTime(array);
            }
        }

        // When postedBy is present, its imageURL, name, city, state and postedByMemberId keys are
        // required.
        details = jsonObject.optJSONObject("postedBy");
        if (details != null) {
            posterImageUrl = details.getString("imageURL");
            posterName = details.getString("name");
            posterCity = details.getString("city");
            posterState = details.getString("state");
            posterNumberOfChildren = details.optInt("numberOfChildren");
            postedByMemberId = details.getLong("postedByMemberId");
            generalAttributes.optBoolean("isBlocked");
        } else {
            posterImageUrl = null;
            posterName = null;
            posterCity = null;
            posterState = null;
            posterNumberOfChildren = 0;
            postedByMemberId = 0;
        }
        // Without precisedSchedule, the schedule fields get empty strings and false. With it, only
        // entries whose id matches (ignoring case) set fields, so unmatched fields keep null or
        // false, and a later duplicate id overwrites an earlier one.
        JSONArray schedule = jsonObject.optJSONArray("precisedSchedule");
        if (schedule == null) {
            scheduleValue = "";
            varyingScheduleLabel = "";
            isVaryingSchedule = false;
            flexibleStartLabel = "";
            isFlexibleStart = false;
        } else {
            for (int i = 0; i < schedule.length(); i++) {
                details = schedule.getJSONObject(i);
                String id = details.optString("id");
                if (id.equalsIgnoreCase("schedule")) {
                    scheduleValue = details.optString("value");
                } else if (id.equalsIgnoreCase("job_varyingSchedule")) {
                    varyingScheduleLabel = details.optString("label");
                    isVaryingSchedule = details.optBoolean("value");
                } else if (id.equalsIgnoreCase("job_startDate_flexible")) {
                    flexibleStartLabel = details.optString("label");
                    isFlexibleStart = details.optBoolean("value");
                }
            }
        }
    }
}
