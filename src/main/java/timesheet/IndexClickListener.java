package timesheet;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.sdk.caremodules.TimeSheet;

/**
 * The time sheet details' view model: which sheet it shows (by id, or the other member's current one), the sheet
 * once answered (timeSheetData), and whether a fetch is still under way (loadingState).
 */
public final class IndexClickListener {
    public final Object host;
    public final Application application;
    public final long timeSheetId;
    public final long otherMemberId;
    public TimeSheet timeSheet;
    public final MutableLiveData<TimeSheet> timeSheetData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(true);

    public IndexClickListener(Object host, Application application, long timeSheetId, long otherMemberId) {
        this.host = host;
        this.application = application;
        this.timeSheetId = timeSheetId;
        this.otherMemberId = otherMemberId;
    }
}
