/*
 * Holds the nine views of the hired-yet layout as final fields, set once by the constructor and
 * read directly or, for the root, through getRoot.
 */
package prehirebinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarivia.patternlib.CustomTextView;

/** The "hired yet?" screen's view binding (layout activity_prehire_hired_yet), its views as the screen looked them up. */
public final class ActivityPreHireHiredYetBinding {
    public final LinearLayout root;
    public final CustomTextView headerLabel;
    public final ImageButton noImg;
    public final RelativeLayout noLayout;
    public final CustomTextView title;
    public final CustomTextView yesButton;
    public final ImageButton yesImg;
    public final RelativeLayout yesLayout;
    public final RelativeLayout yesNoLayout;

    /**
     * Takes the views in the order the fields are declared; none is checked for null, so a view
     * passed as null stays null in its field.
     */
    public ActivityPreHireHiredYetBinding(LinearLayout root, CustomTextView headerLabel, ImageButton noImg,
            RelativeLayout noLayout, CustomTextView title, CustomTextView yesButton, ImageButton yesImg,
            RelativeLayout yesLayout, RelativeLayout yesNoLayout) {
        this.root = root;
        this.headerLabel = headerLabel;
        this.noImg = noImg;
        this.noLayout = noLayout;
        this.title = title;
        this.yesButton = yesButton;
        this.yesImg = yesImg;
        this.yesLayout = yesLayout;
        this.yesNoLayout = yesNoLayout;
    }

    /**
     * Returns the same root view held in the public root field.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
