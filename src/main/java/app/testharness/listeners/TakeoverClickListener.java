/*
 * Handles clicks in a test harness screen by showing one kind of takeover, chosen by the case id
 * fixed at construction. Cases 0 and 1 hand off to the popover and nudge companions and any other
 * value to alerts. Case 2 builds an action sheet by hand: a full-height overlay holding a bottom
 * content column with four icon-and-label rows, a divider and a close image, after which the
 * fragment is shown and the column's enter animation is started.
 */
package app.testharness.listeners;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.ids.DrawableRes2;
import app.ui.resources.Drawables;
import app.ui.resources.ViewIds;

import com.drarivia.patternlib.AnimationResourceIds;
import com.drarivia.patternlib.ActionSheetFragment;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.IdResources;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.patternlib.ToggleAnimationListener;
import com.drarivia.testharness.patternlib.takeovers.Alerts;
import com.drarivia.testharness.patternlib.takeovers.Nudges;
import com.drarivia.testharness.patternlib.takeovers.Popovers;
import com.drarivia.testharness.patternlib.takeovers.TakeoversSelector;

import g.ViewClickListener;

public final class TakeoverClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls through to the alerts takeover.
     */
    public final int caseId;
    public final TakeoversSelector takeoversSelector;

    public TakeoverClickListener(TakeoversSelector takeoversSelector, int caseId) {
        this.caseId = caseId;
        this.takeoversSelector = takeoversSelector;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TakeoversSelector takeoversSelector = this.takeoversSelector;
        switch (this.caseId) {
            case 0:
                Popovers.Companion.show(takeoversSelector);
                return;
            case 1:
                Nudges.Companion.show(takeoversSelector);
                return;
            case 2:
                // The fragment's fields are assigned directly as the views are built, and all of
                // them are set before show() near the end of the case.
                ActionSheetFragment actionSheetFragment = new ActionSheetFragment(0);
                // -1 matches no row index from 0 to 3, so the loop puts the check mark on no row.
                actionSheetFragment.selectedIndex = -1;
                actionSheetFragment.context = takeoversSelector;
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(takeoversSelector, StyleResources.ActionSheet);
                RelativeLayout relativeLayout = new RelativeLayout(contextThemeWrapper);
                actionSheetFragment.contentView = relativeLayout;
                relativeLayout.setId(IdResources.nudge_parent);
                // Height is the full display height in pixels, so the
                // overlay covers the screen.
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, takeoversSelector.getResources().getDisplayMetrics().heightPixels)));
                // Animates the overlay's backgroundColor between two ARGB values over 1200 ms; the
                // animator is only stored on the fragment here and is not started in this method.
                ObjectAnimator ofObject = ObjectAnimator.ofObject(relativeLayout, "backgroundColor", new ArgbEvaluator(), Integer.MIN_VALUE, 1879048192);
                actionSheetFragment.animator = ofObject;
                ofObject.setDuration(1200L);
                // These params are used both for setLayoutParams and for addView, so the rule
                // added below applies to the column inside the overlay.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ContextThemeWrapper contextThemeWrapper2 = new ContextThemeWrapper(takeoversSelector, StyleResources.PopoverStyle);
                LinearLayout linearLayout = new LinearLayout(contextThemeWrapper2);
                actionSheetFragment.container = linearLayout;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(IdResources.action_sheet_content_layout);
                layoutParams.addRule(12);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setBackgroundColor(-1);
                relativeLayout.addView(linearLayout, layoutParams);
                // Taps on the overlay itself go to a ViewClickListener wrapping the fragment.
                relativeLayout.setOnClickListener(new ViewClickListener(actionSheetFragment, 6));
                // labels and itemIds each hold four entries, matching the loop's fixed bound of 4;
                // shorter arrays would throw ArrayIndexOutOfBoundsException.
                actionSheetFragment.labels = new String[]{"Action sheet item", "Action sheet item", "Action sheet item", "Action sheet item"};
                int clockIcon = DrawableRes2.clock;
                actionSheetFragment.itemIds = new int[]{clockIcon, clockIcon, clockIcon, clockIcon};
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams2.setMargins(0, (int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_margin_top), 0, (int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_margin_bottom));
                // The height and width set here replace the MATCH_PARENT and WRAP_CONTENT passed
                // to the constructor; these params size only the close image added at the end.
                layoutParams2.height = (int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_image_height);
                layoutParams2.width = (int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_image_width);
                ImageView imageView = new ImageView(takeoversSelector);
                imageView.setId(IdResources.action_sheet_cancel);
                // The fragment is the click listener for the close image and for every row; the
                // image carries the cancel id while the rows carry ids 0 to 3.
                imageView.setOnClickListener(actionSheetFragment);
                for (int index = 0; index < 4; index++) {
                    int iconRes = actionSheetFragment.itemIds[index];
                    // An icon resource of 0 falls back to the launcher icon; every item here uses
                    // the clock drawable.
                    if (iconRes == 0) {
                        iconRes = DrawableIds.ic_launcher;
                    }
                    if (TextUtils.isEmpty(actionSheetFragment.labels[index])) {
                        throw null;
                    }
                    // Each row is themed from the activity's base context with the NavigationItem
                    // style.
                    Context baseContext = takeoversSelector.getBaseContext();
                    ContextThemeWrapper contextThemeWrapper3 = new ContextThemeWrapper(baseContext, StyleResources.NavigationItem);
                    NavigationItem navigationItem = new NavigationItem(contextThemeWrapper3);
                    navigationItem.setLeftResource(iconRes);
                    String label = actionSheetFragment.labels[index];
                    CustomTextView createTextView = navigationItem.createTextView(-1, StyleResources.NavigationItemText_TwoLine);
                    createTextView.setText(label);
                    createTextView.setId(ViewIds.center_view);
                    navigationItem.centerView = createTextView;
                    // Only the row whose index equals selectedIndex gets the checked image on its
                    // right.
                    if (index == actionSheetFragment.selectedIndex) {
                        navigationItem.setRightResource(DrawableIds.ic_list_item_checked, StyleResources.NavigationItemImage_Small);
                    }
                    // The row's view id equals its index into labels and itemIds.
                    navigationItem.setId(index);
                    navigationItem.setOnClickListener(actionSheetFragment);
                    linearLayout.addView(navigationItem);
                }
                View view2 = new View(takeoversSelector);
                // The divider is one pixel tall and spans the width less the left and right
                // margins.
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams3.setMargins((int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_margin_left), (int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_margin_top), (int) takeoversSelector.getResources().getDimension(DimenIds.action_sheet_margin_right), 0);
                view2.setLayoutParams(layoutParams3);
                view2.setBackgroundColor(Color.parseColor("#DDDDDD"));
                linearLayout.addView(view2);
                imageView.setImageResource(Drawables.ic_close);
                // Added last, the close image sits below the divider at the bottom of the column.
                linearLayout.addView(imageView, layoutParams2);
                // Shown through the activity's support fragment manager under the tag
                // "careactionsheet".
                actionSheetFragment.show(takeoversSelector.getSupportFragmentManager(), "careactionsheet");
                // The enter animation runs on the content column, not the overlay, and its
                // listener is built from the fragment.
                Animation loadAnimation = AnimationUtils.loadAnimation(takeoversSelector, AnimationResourceIds.nudge_enter);
                loadAnimation.setAnimationListener(new ToggleAnimationListener(actionSheetFragment, 0));
                linearLayout.startAnimation(loadAnimation);
                return;
            default:
                Alerts.Companion.show(takeoversSelector);
                return;
        }
    }
}
