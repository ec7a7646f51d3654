package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;

/**
 * A TextWatcher that posts a task to the handler after text changes.
 * <p>
 * Which task is posted depends on the watcher's type.
 */
public final class DelayedTextWatcher implements TextWatcher {
    /** Selects the task posted after a change. */
    public final int type;

    /** The fragment containing the input views. */
    public final CollectCreditCardDetailsFragment fragment;

    /**
     * Constructs a DelayedTextWatcher for the specified fragment.
     *
     * @param fragment The fragment containing the input views.
     * @param type Selects the task posted after a change.
     */
    public DelayedTextWatcher(CollectCreditCardDetailsFragment fragment, int type) {
        // The type is fixed at construction; one watcher instance never switches tasks.
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Called when text is about to be changed. Does nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Called when text is changing. Does nothing.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Called after text has been changed. Posts the task for this watcher's type.
     *
     * @param s The Editable containing the updated text.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Only type 0 is told apart; every other value posts task 21.
        switch (type) {
            case 0:
                {
                    // The task is posted to the current thread's looper, so it runs after this
                    // text change has fully applied rather than inside the callback.
                    new Handler().post(new androidx.activity.e_2(this, 20));
                    return;
                }
            default:
                {
                    new Handler().post(new androidx.activity.e_2(this, 21));
                    return;
                }
        }
    }
}
