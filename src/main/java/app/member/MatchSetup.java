package app.member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selection.ChoiceGroup;
import selection.JobScheduler2;
import selection.StringValue;

/**
 * Schedules the single "careMatch" selection request with a shared callback.
 */
public abstract class MatchSetup {
    public static SessionUpdateHandler matchCallback;

    static {
        new HashMap();
    }

    public static final void register() {
        JobScheduler2 selectionHandler = JobScheduler2.getInstance();
        ArrayList<StringValue> choices = new ArrayList();
        for (String s : new String[]{"careMatch"}) {
            StringValue answerText = new StringValue();
            answerText.text = s;
            choices.add(answerText);
        }

        // The callback is created lazily once and reused on every register call.
        if (matchCallback == null) {
            matchCallback = new SessionUpdateHandler();
        }

        SessionUpdateHandler callback = MatchSetup.matchCallback;
        // Request type 400 with auth, progress and cancellable all enabled.
        int requestType = 400;
        boolean requiresAuth = true;
        boolean showProgress = true;
        boolean cancellable = true;
        ChoiceGroup query = new ChoiceGroup(callback, choices, requestType, requiresAuth, showProgress, cancellable);
        selectionHandler.schedule(query);
    }
}
