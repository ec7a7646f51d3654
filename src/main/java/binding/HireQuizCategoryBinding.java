package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.AccordionList;

/**
 * Binding of hire_quiz_category (written by hand): a titled group's card, its answered rows above its skipped ones.
 */
public class HireQuizCategoryBinding extends ViewDataBinding {
    public final LinearLayout categoryContainer;
    public final AccordionList categoryTitle;
    public final LinearLayout answeredLayout;
    public final LinearLayout skippedLayout;

    public HireQuizCategoryBinding(View root) {
        super(null, root, 0);
        this.categoryContainer = (LinearLayout) root;
        this.categoryTitle = root.findViewById(R.id.category_title);
        this.answeredLayout = root.findViewById(R.id.answered_layout);
        this.skippedLayout = root.findViewById(R.id.skipped_layout);
    }

    // A binding without variables: nothing to rebind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
