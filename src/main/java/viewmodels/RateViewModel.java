package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarivia.sdk.caremodules.JobSchedule;

import repository.RequestRepository;

/** The pay-rate screen's state: the schedule the server saved, or the error text of a failed save. */
public class RateViewModel extends ViewModel {
    public final RequestRepository repository;
    public final MutableLiveData<JobSchedule> scheduleResult = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public RateViewModel(RequestRepository repository) {
        this.repository = repository;
    }
}
