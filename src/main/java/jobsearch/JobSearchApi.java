package jobsearch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.drarivia.sdk.caremodules.JobSummary;
import com.drarivia.sdk.models.SearchParameters;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * A provider's job searches, a page at a time (job/search): by the search's parameters, or the new jobs of a kind of
 * care. The callback hears the page's jobs, the total and the search's context id.
 */
public final class JobSearchApi {
    private JobSearchApi() {
    }

    public interface Callback {
        void onJobs(List<JobSummary> jobs, long total, String contextId, ServerStatus status, String message);
    }

    /** The jobs the search's parameters ask for, from its start, at most its max. */
    public static void searchJobs(SearchParameters params, String contextId, CareRequestGroup group,
            boolean hidePassedJobs, Callback callback) {
        ApiRequest request = new ApiRequest("job/search", 1);
        request.addParam("serviceId", params.getMServiceId());
        request.addParam("zip", params.getMZipCode());
        request.addParam("start", params.getMStart());
        request.addParam("max", params.getMMax());
        request.addFlag("hidePassedJobs", hidePassedJobs);
        send(request, contextId, group, callback);
    }

    /** The new jobs of the kind of care, from start, at most max. */
    public static void searchNewJobs(int start, int max, String serviceId, String contextId, CareRequestGroup group,
            Callback callback) {
        ApiRequest request = new ApiRequest("job/search", 1);
        request.addParam("serviceId", serviceId);
        request.addParam("start", String.valueOf(start));
        request.addParam("max", String.valueOf(max));
        request.addFlag("newJobs", true);
        send(request, contextId, group, callback);
    }

    private static void send(ApiRequest request, String contextId, CareRequestGroup group, Callback callback) {
        if (contextId != null && !contextId.isEmpty()) {
            request.addParam("contextId", contextId);
        }
        request.send(group, (ResponseCallback) (response, status, message, description) -> {
            List<JobSummary> jobs = new ArrayList<>();
            JSONObject data = response == null ? null : response.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("jobList");
            if (status == ServerStatus.OK && list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject job = list.optJSONObject(i);
                    if (job != null) {
                        jobs.add(new JobSummary(job));
                    }
                }
            }
            long total = data == null ? jobs.size() : data.optLong("jobsCount", jobs.size());
            callback.onJobs(jobs, total, data == null ? contextId : data.optString("contextId", contextId), status,
                    message);
        });
    }
}
