package bgcservice;

import com.drarivia.patternlib.LiveDataHolder;

import status.PendingCounter;

/** A pending counter that, once every load has ended, posts what they left to the screen's live data. */
public final class LiveDataCounter extends PendingCounter {
    private final LiveDataHolder liveData;

    public LiveDataCounter(LiveDataHolder liveData) {
        this.liveData = liveData;
    }

    @Override
    protected void onSettled(Object value) {
        liveData.postValue(value);
    }
}
