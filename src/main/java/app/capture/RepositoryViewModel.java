/*
 * Holds a repository, the last loaded name, and SingleLiveEvent streams for that name and for
 * errors; LiveDataObserver mode 0 writes all three from server responses, and name starts as an
 * empty string so it is never null.
 */
package app.capture;

import androidx.lifecycle.ViewModel;

import com.drarivia.patternlib.SingleLiveEvent;
import config.SourceHolder;

public final class RepositoryViewModel extends ViewModel {

    public final SourceHolder repository;
    public final SingleLiveEvent nameLiveData;
    public final SingleLiveEvent errorLiveData;
    public String name;

    public RepositoryViewModel(SourceHolder repository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.nameLiveData = new SingleLiveEvent();
        this.errorLiveData = new SingleLiveEvent();
        this.name = "";
    }
}
