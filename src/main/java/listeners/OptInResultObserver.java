package listeners;

import androidx.lifecycle.Observer;

import callbacks.ContactCollector;
import viewmodels.SmsOptInViewModel;

/** Hears the SMS opt-in's answer: the model is told it is done (with whether the member opted in) or the server's message. */
public final class OptInResultObserver implements Observer<ContactCollector.Answer> {
    private final boolean optIn;
    private final SmsOptInViewModel model;

    public OptInResultObserver(boolean optIn, SmsOptInViewModel model) {
        this.optIn = optIn;
        this.model = model;
    }

    @Override
    public void onChanged(ContactCollector.Answer answer) {
        model.loadingState.setValue(false);
        if (answer.isOk()) {
            model.completedState.setValue(optIn);
        } else {
            model.errorMessage.setValue(answer.message);
        }
    }
}
