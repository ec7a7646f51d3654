package callbacks;

import android.text.TextUtils;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

/**
 * A screen hears its card form change (kind 29, the background check's card screen; kind 0, the add-card screen): a
 * message on the card number goes once it is edited, and on kind 29 the request can be made once a card number is typed.
 */
public final class FragmentCallback implements CollectCreditCardDetailsFragment.Callback, listeners.WorkingMode,
        app.base.BaseActivity.OnSlidingMenuToggledListener {
    public final Object owner;
    public final int kind;

    public FragmentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCardDetailsChanged(CollectCreditCardDetailsFragment fragment) {
        if ((kind != 29 && kind != 0) || fragment.creditCardField == null) {
            return;
        }
        fragment.creditCardField.setError(null);
        if (kind == 0) {
            return;
        }
        BackgroundCheckCreditCardActivity activity = (BackgroundCheckCreditCardActivity) owner;
        activity.requestButton.setEnabled(!TextUtils.isEmpty(fragment.creditCardField.getText()));
    }

    /**
     * Kind 11: the quiz's category switcher slid away after a category was picked; the group questions screen shows
     * that category's questions, and the overview or review entry leads back to the overview.
     */
    @Override
    public void onHidden() {
        if (kind != 11) {
            return;
        }
        com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity activity =
                (com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity) owner;
        com.drarivia.matching.ui.quizlet.view.QuizCategorySwitcher switcher =
                activity.findViewById(quizletres.ResourceIds.profileSwitcher);
        com.drarivia.sdk.models.quizlet.QuestionCategory picked = switcher.category;
        if (picked == null || picked == activity.selectedCategory) {
            return;
        }
        if ("Overview".equals(picked.groupId) || "review".equals(picked.groupId)) {
            activity.finish();
            return;
        }
        activity.selectedCategory = picked;
        activity.titleView.setText(picked.groupTitle);
        activity.viewModel.loadGroup(picked.groupId);
    }
}
