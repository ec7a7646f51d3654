package viewmodels;

import androidx.lifecycle.ViewModel;

import repository.RequestRepository;

/** The contact list's model, over the payment screens' repository. */
public class ContactViewModel extends ViewModel {
    public final RequestRepository repository;

    public ContactViewModel(RequestRepository repository) {
        this.repository = repository;
    }
}
