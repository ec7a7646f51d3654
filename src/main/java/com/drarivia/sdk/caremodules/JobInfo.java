package com.drarivia.sdk.caremodules;

import com.bumptech.glide.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One job as the job lists and job screens show it (a search answer's "JobsList" entry, read under the names its
 * screens give its fields): what the job is, where and when, its pay, who posted it, the member's application to it
 * and the credits applying costs. Screens hand it on as a Serializable extra.
 */
public class JobInfo implements Serializable {
    public final long jobId;
    public final String title;
    public final String jobTitle;
    public final String description;
    public final String city;
    public final String state;
    public final int distance;
    public final String status;
    public final boolean active;
    public final String serviceType;
    public final String careType;
    public final String jobCategory;
    public final String jobCategoryKey;
    public final String jobSubCategory;
    public final String jobTypeCode;
    public final String scheduleType;
    public final boolean fullTime;
    public final boolean isUrgent;
    public final Date startDate;
    public final Date endDate;
    public final Date postedDate;
    public final int flatRate;
    public final int minRate;
    public final int maxRate;
    public final int minPay;
    public final int maxPay;
    public final String payRateText;
    public final String posterType;
    public final String posterName;
    public final String companyName;
    public final String seekerFirstName;
    public final String photoUrl;
    public final String imageUrl;
    public final String profileInitials;
    public final String coverLetterTemplate;
    public final String defaultMessage;
    /** The member's application to this job (its JSON text), null while the member has not applied. */
    public final String application;
    public final Date applicationDate;
    public final ApplicationStatus applicationStatus;
    public final int applicantCount;
    public final int maxApplicants;
    public final int candidateCount;
    public final boolean showApplicants;
    public final boolean showResponses;
    public final int responseCount;
    public final boolean showLimitedResponses;
    public final int responseLimit;
    public final int limitedResponseCount;
    public final int filledSlots;
    public final int totalSlots;
    public final boolean usesCredits;
    public final boolean requiresCredits;
    public final int creditsRequired;
    public final int creditsToApply;
    public final int creditCost;
    public final int creditPrice;
    public final int primaryCredits;
    public final int primaryCreditTotal;
    public final int secondaryCredits;
    public final boolean boostable;
    public final int boostCredits;
    /** The weekly schedule: [day, 0 for Sunday to 6 for Saturday][time block of the day]. */
    public final boolean[][] availability = new boolean[7][7];
    /** The job's attribute groups (attributes.AttributeGroup), as the job answer gives them; the job list entry carries none. */
    public final List attributeGroups = new ArrayList();

    public JobInfo(JSONObject json) {
        jobId = json.optLong("jobId");
        jobTitle = json.optString("jobTitle");
        title = json.optString("title");
        description = json.optString("description");
        city = json.optString("city");
        state = json.optString("state");
        distance = json.optInt("distance");
        status = json.optString("status");
        active = json.optBoolean("active");
        serviceType = json.optString("serviceType");
        careType = json.optString("careType");
        jobCategory = json.optString("jobCategory");
        jobCategoryKey = json.optString("jobCategoryKey");
        jobSubCategory = json.optString("jobSubCategory");
        jobTypeCode = json.optString("jobTypeCode");
        scheduleType = json.optString("scheduleType");
        fullTime = json.optBoolean("fullTime");
        isUrgent = json.optBoolean("isUrgent");
        startDate = date(json, "startDate");
        endDate = date(json, "endDate");
        postedDate = date(json, "postedDate");
        flatRate = json.optInt("flatRate");
        minRate = json.optInt("minRate");
        maxRate = json.optInt("maxRate");
        minPay = json.optInt("minPay");
        maxPay = json.optInt("maxPay");
        payRateText = json.optString("payRateText");
        posterType = json.optString("posterType");
        posterName = json.optString("posterName");
        companyName = json.optString("companyName");
        seekerFirstName = json.optString("seekerFirstName");
        photoUrl = json.optString("photoUrl");
        imageUrl = json.optString("imageUrl");
        profileInitials = json.optString("profileInitials");
        coverLetterTemplate = json.optString("coverLetterTemplate");
        defaultMessage = json.optString("defaultMessage");
        JSONObject applicationJson = json.optJSONObject("application");
        application = applicationJson == null ? null : applicationJson.toString();
        applicationDate = date(json, "applicationDate");
        applicationStatus = ApplicationStatus.fromValue(json.optString("applicationStatus"));
        applicantCount = json.optInt("applicantCount");
        maxApplicants = json.optInt("maxApplicants");
        candidateCount = json.optInt("candidateCount");
        showApplicants = json.optBoolean("showApplicants");
        showResponses = json.optBoolean("showResponses");
        responseCount = json.optInt("responseCount");
        showLimitedResponses = json.optBoolean("showLimitedResponses");
        responseLimit = json.optInt("responseLimit");
        limitedResponseCount = json.optInt("limitedResponseCount");
        filledSlots = json.optInt("filledSlots");
        totalSlots = json.optInt("totalSlots");
        usesCredits = json.optBoolean("usesCredits");
        requiresCredits = json.optBoolean("requiresCredits");
        creditsRequired = json.optInt("creditsRequired");
        creditsToApply = json.optInt("creditsToApply");
        creditCost = json.optInt("creditCost");
        creditPrice = json.optInt("creditPrice");
        primaryCredits = json.optInt("primaryCredits");
        primaryCreditTotal = json.optInt("primaryCreditTotal");
        secondaryCredits = json.optInt("secondaryCredits");
        boostable = json.optBoolean("boostable");
        boostCredits = json.optInt("boostCredits");
        readinessStatus = json.optString("readinessStatus");
        JSONArray days = json.optJSONArray("availability");
        for (int day = 0; days != null && day < Math.min(days.length(), 7); day++) {
            JSONArray blocks = days.optJSONArray(day);
            for (int block = 0; blocks != null && block < Math.min(blocks.length(), 7); block++) {
                availability[day][block] = blocks.optBoolean(block);
            }
        }
        JSONArray groups = json.optJSONArray("attributeGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            if (groups.optJSONObject(i) != null) {
                attributeGroups.add(new attributes.AttributeGroup(groups.optJSONObject(i)));
            }
        }
    }

    /** A server date, as a timestamp (to the minute, or second) or a plain day; null when absent or in neither form. */
    private static Date date(JSONObject json, String key) {
        String text = json.optString(key);
        Date date = c_2.parseDate(text, "yyyy-MM-dd'T'HH:mm");
        return date != null ? date : c_2.parseDate(text, "yyyy-MM-dd");
    }

    /** Whether the caregiver is ready for this job's kind of care (a pet-care service missing names it); empty when ready. */
    public final String readinessStatus;
}
