/*
 * Runs the question flow for a quiz group. The static launchers put ids, the source, the entry
 * point and either a category list or a single question into Intent extras, with objects written
 * as Gson JSON strings. onCreate reads the extras back into the public fields and builds the view
 * model. If a question arrived, it goes straight to showQuestionFragment. Otherwise the screen
 * either sets up a category switcher or just observes the view model's results. Child screens
 * started with request code 2000 that return RESULT_OK make this screen return RESULT_OK and close
 * as well, so stacked screens close together.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import callbacks.FragmentCallback;

import com.drarivia.common.ui.DropDownClickListener;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import app.base.BaseActivity;
import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionCategory;
import com.google.gson.Gson;

import observers.QuizGroupObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import quizletui.CheckboxQuestionFragment;
import quizletui.DateQuestionFragment;
import quizletui.MultiSelectQuestionFragment;
import quizletui.ScheduleQuestionFragment;
import quizletui.TextAreaQuestionFragment;
import quizletui.TextQuestionFragment;

import quizletmodels.QuizGroupQuestionsViewModel;

import compat.BundleUtils;

import quizletres.ResourceIds;
import quizletres.ResourceLayouts;

public class QuizGroupQuestionsActivity extends BaseActivity {
    public long otherMemberId;
    public long jobId;
    public EntryPoint entryPoint = EntryPoint.NONE;
    public Question question;
    /**
     * Replaced in onCreate by the list decoded from CATEGORY_LIST. When a selected category is
     * present, an Overview entry is added at the front and usually a review entry at the end.
     */
    public ArrayList categoryList = new ArrayList();
    public String source;
    public String groupId;
    public String lastGroupId;
    public QuizGroupQuestionsViewModel viewModel;
    public long memberQuizletId = 0;
    public QuestionCategory selectedCategory;
    public CustomTextView titleView;
    /**
     * Only launchEdit sets EDIT_MODE, so this is false for the other two launchers. The value is
     * copied into every question fragment's arguments.
     */
    public boolean editMode = false;
    /**
     * None of the three launchers here put TOTAL, so this stays 0 unless another caller supplies
     * that extra. It is passed on to the question fragments.
     */
    public int total = 0;

    /**
     * Intent extras cannot hold these model objects directly, so the list and the selected
     * category are written as JSON strings. The Type objects tell Gson which element types to
     * write. onCreate reads the strings back with matching types, and the selected category makes
     * onCreate build the category switcher.
     */
    public static void launchWithCategories(Activity activity, long memberQuizletId, ArrayList questionCategories, QuestionCategory selectedCategory, String lastGroupId, String source, long otherMemberId, long jobId, EntryPoint entryPoint) {
        Intent i = new Intent(activity, QuizGroupQuestionsActivity.class);
        Gson gson = new Gson();
        String jsonString = gson.toJson(questionCategories, new CategoryListType().getType());
        String s = gson.toJson(selectedCategory, new SelectedCategoryType().getType());

        i.putExtra("MEMBER_QUIZLET_ID", memberQuizletId);
        i.putExtra("CATEGORY_LIST", jsonString);
        i.putExtra("SELECTED_CATEGORY", s);
        i.putExtra("LAST_GROUP_ID", lastGroupId);
        i.putExtra("SOURCE", source);
        i.putExtra("otherMemberId", otherMemberId);
        i.putExtra("entry_point", entryPoint);
        i.putExtra("jobId", jobId);
        // Request code 2000 is the code that onActivityResult checks for. A nested instance
        // launched from here that finishes with RESULT_OK therefore closes this instance too.
        activity.startActivityForResult(i, 2000);
    }

    /**
     * Puts no question, category list or selected category. onCreate therefore skips the switcher
     * and only observes the view model's result LiveData.
     */
    public static void launchGroupQuestions(long memberQuizletId, long otherMemberId, long jobId, Activity activity, EntryPoint entryPoint, String groupId, String source) {
        Intent i = new Intent(activity, QuizGroupQuestionsActivity.class);
        i.putExtra("GROUP_ID", groupId);
        i.putExtra("MEMBER_QUIZLET_ID", memberQuizletId);
        i.putExtra("SOURCE", source);
        i.putExtra("otherMemberId", otherMemberId);
        i.putExtra("entry_point", entryPoint);
        i.putExtra("jobId", jobId);
        activity.startActivityForResult(i, 2000);
    }

    /**
     * Started with startActivity, not for a result, so a RESULT_OK from this screen never reaches
     * the caller's onActivityResult. The QUESTION extra makes onCreate open the question fragment
     * directly, with editMode set to true.
     */
    public static void launchEdit(Activity activity, Question question, String group, long memberQuizletId) {
        Intent i = new Intent(activity, QuizGroupQuestionsActivity.class);
        String s = new Gson().toJson(question, new EditQuestionType().getType());
        i.putExtra("QUESTION", s);
        i.putExtra("GROUP_ID", group);
        i.putExtra("MEMBER_QUIZLET_ID", memberQuizletId);
        i.putExtra("EDIT_MODE", true);
        activity.startActivity(i);
    }

    /**
     * Runs before any child view sees the touch. On ACTION_UP, while the switcher is visible, the
     * touch point is checked against the on-screen rectangle of the switcher's scroll view. For
     * example, with that rectangle at (0,200)-(1080,900), a tap at (540,1500) hides the switcher,
     * while a tap at (540,500) leaves it open.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Close the category switcher when a tap lands outside of it
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            QuizCategorySwitcher switcher = (QuizCategorySwitcher) findViewById(ResourceIds.profileSwitcher);
            if (switcher.isShown()) {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                ScrollView root = (ScrollView) switcher.findViewById(ResourceIds.verticals_scroll_parent);
                Rect rect = new Rect();
                root.getGlobalVisibleRect(rect);
                if (!rect.contains(x, y)) {
                    switcher.hideWithAnimation(null);
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target even when it also
        // closes the switcher.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, so the user stays on this screen.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Each attached fragment of the six question types gets its own onBackPressed call, and
        // fragments of other types are skipped. super.onBackPressed then always runs, whatever the
        // fragments did.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TextQuestionFragment) {
                ((TextQuestionFragment) fragment).onBackPressed();
            } else if (fragment instanceof CheckboxQuestionFragment) {
                ((CheckboxQuestionFragment) fragment).onBackPressed();
            } else if (fragment instanceof MultiSelectQuestionFragment) {
                ((MultiSelectQuestionFragment) fragment).onBackPressed();
            } else if (fragment instanceof DateQuestionFragment) {
                ((DateQuestionFragment) fragment).onBackPressed();
            } else if (fragment instanceof TextAreaQuestionFragment) {
                ((TextAreaQuestionFragment) fragment).onBackPressed();
            } else if (fragment instanceof ScheduleQuestionFragment) {
                ((ScheduleQuestionFragment) fragment).onBackPressed();
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_group_questions, false, true);
        Intent i = getIntent();

        if (i != null) {
            Gson gson = new Gson();
            Type restoredQuestionType = new RestoredQuestionType().getType();
            // The question travels as a JSON string. If the extra is absent, Gson returns null for
            // the null input, and a null question sends onCreate to one of the category branches.
            String restoredQuestionStr = BundleUtils.getSerializableExtra(i, "QUESTION", String.class);
            question = (Question) gson.fromJson(restoredQuestionStr, restoredQuestionType);
            memberQuizletId = i.getLongExtra("MEMBER_QUIZLET_ID", 0);

            String categoryListStr = BundleUtils.getSerializableExtra(i, "CATEGORY_LIST", String.class);
            Type categoryListTypeRestored = new CategoryListRestoreType().getType();
            Type selectedCategTypeRestored = new SelectedCategoryRestoreType().getType();
            // This cast drops the decoded element type. The list is only changed further down when
            // a selected category exists.
            categoryList = (ArrayList) gson.fromJson(categoryListStr, categoryListTypeRestored);
            String selectedCategRestoredStr = BundleUtils.getSerializableExtra(i, "SELECTED_CATEGORY", String.class);
            selectedCategory = (QuestionCategory) gson.fromJson(selectedCategRestoredStr, selectedCategTypeRestored);
            groupId = i.getStringExtra("GROUP_ID");
            lastGroupId = i.getStringExtra("LAST_GROUP_ID");
            editMode = i.getBooleanExtra("EDIT_MODE", false);
            total = i.getIntExtra("TOTAL", 0);
            source = i.getStringExtra("SOURCE");
            otherMemberId = i.getLongExtra("otherMemberId", 0);
            // Replaces the NONE field default with whatever BundleUtils returns for this extra.
            entryPoint = BundleUtils.getSerializableExtra(i, "entry_point", EntryPoint.class);
            jobId = i.getLongExtra("jobId", 0);

            // Built only when an Intent exists. Both category branches below then use it.
            viewModel = new QuizGroupQuestionsViewModel(this, getApplication(), memberQuizletId, selectedCategory, groupId, editMode);
        }

        // The question takes priority over the category. launchEdit supplies a question,
        // launchWithCategories supplies a selected category, and launchGroupQuestions supplies
        // neither.
        if (question != null) {
            showQuestionFragment(question, groupId, memberQuizletId, total);
        } else if (selectedCategory != null) {
            findViewById(ResourceIds.toolbar_content).setVisibility(View.VISIBLE);
            QuizCategorySwitcher switcher = (QuizCategorySwitcher) findViewById(ResourceIds.profileSwitcher);
            titleView = (CustomTextView) findViewById(ResourceIds.toolbar_title);
            titleView.setText(selectedCategory.groupTitle);
            QuestionCategory overviewCategory = new QuestionCategory("Overview", null, "Overview");
            // For example, a decoded list [A, B] becomes [Overview, A, B, review]. When source
            // equals "MHP_PREHIRE", ignoring case, it becomes [Overview, A, B] instead.
            categoryList.add(0, overviewCategory);
            if (!source.equalsIgnoreCase("MHP_PREHIRE")) {
                QuestionCategory questionCategory = new QuestionCategory("review", null, "review");
                categoryList.add(questionCategory);
            }
            // Must run after the extra entries are added so that the switcher shows them.
            switcher.initialize(categoryList, selectedCategory);
            switcher.setListener(new FragmentCallback(this, 11));
            ImageView imageView = (ImageView) findViewById(ResourceIds.drop_down_indicator);
            imageView.setVisibility(View.VISIBLE);
            // Tapping the drop-down indicator works together with the switcher passed here. Taps
            // outside the switcher are handled in dispatchTouchEvent.
            findViewById(ResourceIds.drop_down_indicator).setOnClickListener(new DropDownClickListener(3, this, imageView, switcher));
            viewModel.resultLiveData.observe(QuizGroupQuestionsActivity.this, new QuizGroupObserver(QuizGroupQuestionsActivity.this, 4));
        } else {
            viewModel.resultLiveData.observe(QuizGroupQuestionsActivity.this, new QuizGroupObserver(QuizGroupQuestionsActivity.this, 4));
        }
    }

    /**
     * Writes the question back to JSON, picks a fragment class by displayType, and gives it a
     * Bundle with the same keys the activity read from its extras. The fragment then replaces
     * whatever is in the root container. displayType must not be null, because a switch on a null
     * String throws NullPointerException. Values other than the six handled ones show no fragment.
     */
    public final void showQuestionFragment(Question question, String groupId, long memberQuizletId, int total) {

        String s = new Gson().toJson(question, new ShownQuestionType().getType());
        Fragment customQuestionFragment = null;
        Bundle bundle = null;

        String displayType = question.displayType;
        switch (displayType) {
            case "TEXT":
            // TEXTAREA questions use TextAreaQuestionFragment with the same arguments as TEXT.
            case "TEXTAREA":
                // One case body covers both types. TEXTAREA gets TextAreaQuestionFragment, and
                // TEXT gets TextQuestionFragment.
                customQuestionFragment = "TEXTAREA".equals(displayType) ? new TextAreaQuestionFragment() : new TextQuestionFragment();
                bundle = new Bundle();
                bundle.putSerializable("QUESTION", s);
                bundle.putString("GROUP_ID", groupId);
                bundle.putLong("MEMBER_QUIZLET_ID", memberQuizletId);
                bundle.putBoolean("EDIT_MODE", editMode);
                bundle.putInt("TOTAL", total);
                bundle.putString("SOURCE", source);
                bundle.putLong("otherMemberId", otherMemberId);
                bundle.putLong("jobId", jobId);
                bundle.putSerializable("entry_point", entryPoint);
                customQuestionFragment.setArguments(bundle);
                // replace removes the fragment already in the container, so only one question is
                // shown at a time. commit schedules the change rather than running it at once.
                getSupportFragmentManager().beginTransaction().replace(ResourceIds.mandatory_questions_activity_root, customQuestionFragment, null).commit();
                break;
            case "CHECKBOX":
                customQuestionFragment = new CheckboxQuestionFragment();
                bundle = new Bundle();
                bundle.putSerializable("QUESTION", s);
                bundle.putString("GROUP_ID", groupId);
                bundle.putLong("MEMBER_QUIZLET_ID", memberQuizletId);
                bundle.putBoolean("EDIT_MODE", editMode);
                bundle.putInt("TOTAL", total);
                bundle.putString("SOURCE", source);
                bundle.putLong("otherMemberId", otherMemberId);
                bundle.putLong("jobId", jobId);
                bundle.putSerializable("entry_point", entryPoint);
                customQuestionFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(ResourceIds.mandatory_questions_activity_root, customQuestionFragment, null).commit();
                break;
            // Same keys as the other cases, only put in a different order.
            case "SCHEDULE":
                customQuestionFragment = new ScheduleQuestionFragment();
                bundle = new Bundle();
                bundle.putSerializable("QUESTION", s);
                bundle.putString("GROUP_ID", groupId);
                bundle.putLong("MEMBER_QUIZLET_ID", memberQuizletId);
                bundle.putInt("TOTAL", total);
                bundle.putBoolean("EDIT_MODE", editMode);
                bundle.putString("SOURCE", source);
                bundle.putLong("otherMemberId", otherMemberId);
                bundle.putLong("jobId", jobId);
                bundle.putSerializable("entry_point", entryPoint);
                customQuestionFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(ResourceIds.mandatory_questions_activity_root, customQuestionFragment, null).commit();
                break;
            case "MULTISELECT":
                customQuestionFragment = new MultiSelectQuestionFragment();
                bundle = new Bundle();
                bundle.putSerializable("QUESTION", s);
                bundle.putString("GROUP_ID", groupId);
                bundle.putLong("MEMBER_QUIZLET_ID", memberQuizletId);
                bundle.putBoolean("EDIT_MODE", editMode);
                bundle.putInt("TOTAL", total);
                bundle.putString("SOURCE", source);
                bundle.putLong("otherMemberId", otherMemberId);
                bundle.putLong("jobId", jobId);
                bundle.putSerializable("entry_point", entryPoint);
                customQuestionFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(ResourceIds.mandatory_questions_activity_root, customQuestionFragment, null).commit();
                break;
            case "DATE":
                customQuestionFragment = new DateQuestionFragment();
                bundle = new Bundle();
                bundle.putSerializable("QUESTION", s);
                bundle.putString("GROUP_ID", groupId);
                bundle.putLong("MEMBER_QUIZLET_ID", memberQuizletId);
                customQuestionFragment.setArguments(bundle);
                bundle.putBoolean("EDIT_MODE", editMode);
                bundle.putInt("TOTAL", total);
                bundle.putString("SOURCE", source);
                bundle.putLong("otherMemberId", otherMemberId);
                bundle.putLong("jobId", jobId);
                bundle.putSerializable("entry_point", entryPoint);
                getSupportFragmentManager().beginTransaction().replace(ResourceIds.mandatory_questions_activity_root, customQuestionFragment, null).commit();
                break;

        }
    }
}
