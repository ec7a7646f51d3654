/*
 * Shows a list of choices as radio buttons in a bottom sheet and reports the picked label through
 * selectedLabel. createView inflates the layout and captures its views in binding. setupActions
 * then uses binding to expand the sheet, set the title and close action, and add one radio per
 * item in a freshly shuffled order. Each radio's check listener writes to selectedLabel, so that
 * LiveData must be assigned before the user can pick.
 */
package app.attributes;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.patternlib.hoopla.HooplaRadioButton;
import com.drarivia.sdk.models.AttributeValueListItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import bindings.ScalePhotoBinding;
import app.capture.GuidelinesClickListener;
import kotlin.collections.CollectionsKt;
import app.util.compose.ComposeUtils;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.ui.resources.GuidelinesBaseFragment;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom-sheet list of radio choices; choiceItems and title must be set before setupActions runs.
 */
public final class DropDownPopoverFragment extends GuidelinesBaseFragment {
    public static final int DEFAULT_POSITION = 0;
    public MutableLiveData selectedLabel;
    public List choiceItems;
    public String title;
    public ScalePhotoBinding binding;

    @Override
    public final View createView(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        View inflate = layoutInflater.inflate(DismissAnimationListener.drop_down_popover, frameLayout, false);
        int i = ViewIds.list_of_items;
        // The required views are looked up one by one, and i is updated before each lookup so the
        // exception below names the first id that was missing.
        LinearLayout linearLayout = (LinearLayout) ComposeUtils.findViewByIdRecursive(i, inflate);
        if (linearLayout != null) {
            LinearLayout linearLayout2 = (LinearLayout) inflate;
            i = ViewIds.title;
            TextView textView = (TextView) ComposeUtils.findViewByIdRecursive(i, inflate);
            if (textView != null) {
                i = ViewIds.titleCloseIcon;
                ImageView imageView = (ImageView) ComposeUtils.findViewByIdRecursive(i, inflate);
                if (imageView != null) {
                    i = ViewIds.titleContainer;
                    RelativeLayout relativeLayout = (RelativeLayout) ComposeUtils.findViewByIdRecursive(i, inflate);
                    if (relativeLayout != null) {
                        // The root LinearLayout fills two slots of the binding; the item list
                        // container is the one setupActions later fills with radios.
                        this.binding = new ScalePhotoBinding(linearLayout2, linearLayout, linearLayout2, textView, imageView, relativeLayout, 6);
                        switch (6) {
                        }
                        return linearLayout2;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setupActions(FrameLayout frameLayout) {
        FrameLayout frameLayout2;
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With no dialog, or no bottom sheet view inside it, the expansion step is skipped.
            frameLayout2 = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        } else {
            frameLayout2 = null;
        }
        if (frameLayout2 != null) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, which opens the sheet fully; a layout
            // pass is then requested on the sheet's grandparent.
            BottomSheetBehavior.from(frameLayout2).setState(3);
            frameLayout2.getParent().getParent().requestLayout();
        }
        ((ImageView) frameLayout.findViewById(ViewIds.titleCloseIcon)).setOnClickListener(new GuidelinesClickListener(this, 5));
        ((TextView) frameLayout.findViewById(ViewIds.title)).setText(this.title);
        List list = this.choiceItems;
        // Copies the items before shuffling and stores the copy back, so the list passed in is
        // left untouched while choiceItems matches the order shown; each call draws a new random
        // order.
        List mutableCopy = CollectionsKt.toMutableList(list);
        Collections.shuffle(mutableCopy);
        this.choiceItems = mutableCopy;
        Iterator it = mutableCopy.iterator();
        while (it.hasNext()) {
            AttributeValueListItem attributeValueListItem = (AttributeValueListItem) it.next();
            // Each row is inflated against the list container without attaching, so its layout
            // params come from that parent, and it is attached by addView below.
            LayoutInflater from = LayoutInflater.from(getContext());
            ScalePhotoBinding scalePhotoBinding = this.binding;
            View inflate = from.inflate(DismissAnimationListener.drop_down_item, (LinearLayout) scalePhotoBinding.listOfItems, false);
            if (inflate != null) {
                HooplaRadioButton hooplaRadioButton = (HooplaRadioButton) inflate;
                hooplaRadioButton.setText(attributeValueListItem.getMLabel());
                // The listener receives the sheet's root frame, on which it posts its delayed
                // follow-up after a pick.
                hooplaRadioButton.setOnCheckedChangeListener(new ChoiceItemCheckListener(this, attributeValueListItem, frameLayout));
                ScalePhotoBinding scalePhotoBinding2 = this.binding;
                ((LinearLayout) scalePhotoBinding2.listOfItems).addView(hooplaRadioButton);
            } else {
                // A null inflation result aborts the loop, so no further rows are added.
                throw new NullPointerException("rootView");
            }
        }
    }
}
