package app.care.reports.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivia.safety.backgroundcheck.BGCSeekerIntroductionActivity;
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity;
import com.drarivia.sdk.caremodules.Member;

import app.care.core.navigation.ReportNavigator;
import app.care.core.service.profile.ProviderProfile;

/** Opens the report of a member (what is reported, by its kind and id) and a family's background check of a caregiver. */
public class ReportNavigatorImpl implements ReportNavigator {
    public void openReport(Activity activity, String contentType, String contentId, Long memberId, String name,
                           int requestCode) {
        Intent intent = new Intent(activity, ReportAbuseTypeActivity.class);
        intent.putExtra("ContentType", contentType);
        intent.putExtra("ContentId", contentId);
        intent.putExtra("ReportedMemberId", memberId == null ? 0L : memberId);
        intent.putExtra("Name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The check's introduction for the caregiver memberId, with the check option asked for (empty: none chosen). */
    public void openBackgroundCheck(Activity activity, long memberId, Member.Profile profile, ProviderProfile detail,
                                    String optionId) {
        Bundle data = new Bundle();
        data.putLong("provider_id", memberId);
        data.putString("option_id", optionId);
        BGCSeekerIntroductionActivity.start(activity, data, 100);
    }

    /** The report of a member about a booking, as the booking details open it. */
    public void reportAbuse(Activity activity, long memberId, String name, String bookingId, String reportType,
                            int requestCode) {
        openReport(activity, reportType, bookingId, memberId, name, requestCode);
    }
}
