package hiring;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import resources.ResourceIds;

/**
 * The hiring screens' list observers, by kind. Kind 1: the mark-as-hired survey lists the job's applicants, one
 * check box each; a checked applicant's member id is in the screen's selected items.
 */
public final class IndexedObserver implements Observer<List<JSONObject>> {
    public final Object owner;
    public final int kind;

    public IndexedObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<JSONObject> items) {
        if (kind != 1) {
            return;
        }
        HiringSurveyActivity survey = (HiringSurveyActivity) owner;
        survey.selectedItems = new ArrayList();
        LinearLayout list = survey.findViewById(ResourceIds.hire_survey_items);
        list.removeAllViews();
        for (JSONObject item : items) {
            Long memberId = item.optLong("memberId");
            CheckBox box = new CheckBox(survey);
            box.setText(item.optString("name"));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    survey.selectedItems.add(memberId);
                } else {
                    survey.selectedItems.remove(memberId);
                }
            });
            list.addView(box);
        }
    }
}
