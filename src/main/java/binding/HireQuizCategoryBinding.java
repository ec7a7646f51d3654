package binding;

import android.view.View;
import android.widget.LinearLayout;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.AccordionList;

import bindings.MappedBinding;

/**
 * Binding of hire_quiz_category (written by hand): a titled group's card, its answered rows above its skipped ones.
 */
public class HireQuizCategoryBinding extends MappedBinding {
    public final LinearLayout categoryContainer;
    public final AccordionList categoryTitle;
    public final LinearLayout answeredLayout;
    public final LinearLayout skippedLayout;

    public HireQuizCategoryBinding(View root) {
        super(null, root);
        this.categoryContainer = (LinearLayout) root;
        this.categoryTitle = root.findViewById(R.id.category_title);
        this.answeredLayout = root.findViewById(R.id.answered_layout);
        this.skippedLayout = root.findViewById(R.id.skipped_layout);
    }
}
