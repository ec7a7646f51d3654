/*
 * Shared LiveData observer whose mode decides both how owner is cast and what a new value does.
 * Mode 0 copies a successful server name into a RepositoryViewModel or passes the error on; mode 1
 * tracks a job-posted or seeker-enrollment event for a non-blank code; modes 2 and 9 hand the
 * value to a Kotlin function; any other mode shows a toast on a banner activity. owner and the
 * value must match the types the chosen mode casts to, or a ClassCastException is thrown.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.drarivia.common.ui.hoopla.PAJPostedConfirmationActivity;
import com.drarivia.patternlib.hoopla.slider.RangeSelector;
import com.drarivia.testharness.hoopla.HooplaBannerActivity;

import analytics3.EventTracker;
import app.member.SessionState;
import network.ServerResponse;
import app.attribute.result.ServerStatus;
import com.bumptech.glide.e_2;
import kotlin.Pair;

public final class LiveDataObserver implements Observer {

    public final int mode;
    public final Object owner;

    public LiveDataObserver(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {

        int DEFAULT_CODE1;
        switch (mode) {
            case 0:
                RepositoryViewModel viewModel = (RepositoryViewModel) owner;
                ServerResponse response = (ServerResponse) o;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(response, "it");
                // Only an OK status updates the name; any other status leaves name untouched and
                // sends response.error to errorLiveData instead.
                if(response.status == ServerStatus.OK){
                    String str = response.value;
                    // A null value is stored as an empty string, so neither the name field nor
                    // nameLiveData ever receives null from here.
                    if(str == null)
                        str = "";
                    viewModel.name = str;
                    viewModel.nameLiveData.setValue(str);

                    break;
                }
                viewModel.errorLiveData.setValue(response.error);
                break;
            case 1:
                PAJPostedConfirmationActivity this_onPAJCodeResult = (PAJPostedConfirmationActivity) owner;
                String code = (String) o;
                DEFAULT_CODE1 = PAJPostedConfirmationActivity.DEFAULT_CODE;
                // A null or whitespace-only code such as "  " ends the branch without tracking
                // anything.
                if (code == null || kotlin.text.StringsKt.isBlank(code)) break;
                // Seeker apps in the middle of enrollment log an enrollment event; every other
                // case logs a job posting, both under the Job Confirmation screen name.
                if (e_2.isSeekerApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
                    EventTracker.getInstance().trackSeekerEnrolled("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Job Confirmation", code, Boolean.FALSE);
                } else {
                    EventTracker.getInstance().trackJobPosted("Job Confirmation", code, Boolean.FALSE);
                }
                Intrinsics.throwUninitializedPropertyAccessException("onPAJCodeResult");
                throw null;

            case 2:
                kotlin.jvm.functions.Function1 rangeSelectorObserver = (kotlin.jvm.functions.Function1) owner;
                Pair ran = (Pair) o;
                DEFAULT_CODE1 = RangeSelector.ZERO;
                Intrinsics.checkNotNullParameter(rangeSelectorObserver, "$rangeSelectorObserver");
                Intrinsics.checkNotNull(ran);
                rangeSelectorObserver.invoke(ran);
                break;
            case 9:
                // A page's reset: the function puts its row back to the attribute's kept values.
                ((kotlin.jvm.functions.Function1) owner).invoke(o);
                break;
            default:
                HooplaBannerActivity tHis = (HooplaBannerActivity) owner;
                String s = (String) o;
                HooplaBannerActivity.Companion activityCompanion = HooplaBannerActivity.Companion;
                Intrinsics.checkNotNullParameter(tHis, "this$0");
                Intrinsics.checkNotNullParameter(s, "it");
                Toast.makeText(tHis, "Clicked", Toast.LENGTH_LONG).show();

        }


    }
}
