package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repository.RequestRepository;

/**
 * The SMS opt-in screen's state: the other member as loaded (optInState), a failed request's message, whether a
 * request is running, and the opt-in answered (true when opted in).
 */
public class SmsOptInViewModel extends ViewModel {
    public final RequestRepository repository;
    public final MutableLiveData<OptInState> optInState = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completedState = new MutableLiveData<>();

    public SmsOptInViewModel(RequestRepository repository) {
        this.repository = repository;
    }

    /** The member the messages are about: the name, the phone number on file and whether texts are allowed. */
    public static final class OptInState {
        public final String name;
        public final String phoneNumber;
        public final boolean smsAllowed;

        public OptInState(String name, String phoneNumber, boolean smsAllowed) {
            this.name = name;
            this.phoneNumber = phoneNumber;
            this.smsAllowed = smsAllowed;
        }
    }
}
