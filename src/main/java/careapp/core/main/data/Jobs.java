package careapp.core.main.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import com.drarivia.sdk.caremodules.JobRequests;
import com.drarivia.sdk.models.JobDetails;
import com.drarivia.sdk.models.JobStatus;
import network.CareRequestGroup;

/**
 * The job types of the post-a-job picker, read as the job screens need them: the vertical a type posts under, its
 * category, and whether that job gets the seeker's own (Compose) screens rather than the classic form.
 */
public final class Jobs {
    /** The vertical a picker job type posts under: the weekend pet sitter is a pet-care job. */
    public static String verticalOf(String jobType) {
        return "WEEKEND_PETCAREXX".equals(jobType) ? "PETCAREXX" : jobType;
    }

    /** Every job the picker posts is a general job but backup care, which is a care-on-call job. */
    public static String categoryOf(String jobType) {
        return "CARE_ON_CALL".equals(jobType) ? jobType : "GENERAL";
    }

    /** The seeker's own job screens cover general child-care jobs; the other jobs keep the classic ones. */
    public static boolean shouldShowSeekerView(String vertical, String category) {
        return "CHILDCARE".equals(vertical) && "GENERAL".equals(category);
    }

    /** A job as the job triage reads it: the job list's job, with its care type (category) and kind (subCategory). */
    public static class JobInfo extends com.drarivia.sdk.caremodules.JobInfo {
        public final String category;
        public final String subCategory;

        public JobInfo(JSONObject json) {
            super(json);
            category = serviceType;
            subCategory = jobCategory;
        }
    }

    /** Hears a loaded job: OK with the job, or how the load failed with the server's message. */
    public interface JobCallback {
        void onResult(Severity severity, JobInfo jobInfo, String error);
    }

    /** Loads a job by its id (job/view) on the screen's request group. */
    public static void loadJob(long jobId, CareRequestGroup group, JobCallback callback) {
        JobRequests.getJob(jobId, group, (response, status, field, message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                callback.onResult(Severity.OK, new JobInfo(data), null);
            } else {
                callback.onResult(Severity.ERROR, null, message);
            }
        });
    }

    /**
     * A job as job/view answers it, read as the job views read a job: its fields under "general" (its status as
     * jobStatus's code, its care type as serviceId, its ZIP code as jobZip) and its attribute pages.
     */
    public static JobDetails details(JSONObject data) {
        try {
            JSONObject general = new JSONObject(data.toString());
            String status = "";
            for (JobStatus jobStatus : JobStatus.values()) {
                if (jobStatus.name().equals(data.optString("status"))) {
                    status = jobStatus.getValue();
                }
            }
            general.put("jobStatus", status);
            general.put("serviceId", data.optString("serviceType"));
            general.put("jobZip", data.optString("jobZip", data.optString("zip")));
            JSONArray pages = data.optJSONArray("attributePages");
            return new JobDetails(new JSONObject().put("general", general).put("attributePages", pages == null ? new JSONArray() : pages));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A job's JSON as job/update takes it: each value but the job's id, as text. */
    public static Map<String, String[]> attributesOf(JSONObject json) {
        Map<String, String[]> attributes = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("jobId")) {
                attributes.put(key, new String[] { String.valueOf(json.opt(key)) });
            }
        }
        return attributes;
    }

    /** A seeker's edited job as job/update takes it: its attributes, and its title and description unless its pages hold them. */
    public static Map<String, String[]> attributesOf(JobDetails details) {
        Map<String, String[]> attributes = attributesOf(details.toJSON());
        attributes.putIfAbsent("jobTitle", new String[] { details.getMJobTitle() });
        attributes.putIfAbsent("jobDescription", new String[] { details.getMJobDescription() });
        return attributes;
    }
}
