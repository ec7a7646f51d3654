/*
 * Shows a dialog fragment whose body is a view stored in contentView by its caller, on a
 * transparent window. Closing is animated: dismiss() runs an exit animation on container, and
 * onHideAnimationEnd() ends the sheet through the superclass dismiss. The cancel control takes
 * that same path. A fragment rebuilt from saved state closes itself at once.
 */
package com.drarivia.patternlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Bottom sheet of labelled items with a cancel control. Dismissal always runs through the exit
 * animation in dismiss().
 */
public class ActionSheetFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
   public Context context;
   public LinearLayout container;
   public RelativeLayout contentView;
   public ObjectAnimator animator;
   public String[] labels;
   public int[] itemIds;
   public int selectedIndex;

   public ActionSheetFragment() {
      // Starts at -1, outside every index into labels.
      this.selectedIndex = -1;
   }

   /**
    * This constructor leaves selectedIndex at Java's default of 0.
    */
   public ActionSheetFragment(int i) {
   }

   // Plays the exit animation; the listener finishes the dismissal.
   @Override
   public final void dismiss() {
      // context and container have to be assigned before dismiss() runs, because this class never
      // assigns them itself.
      Animation buttonTap = AnimationUtils.loadAnimation(this.context, AnimationResourceIds.nudge_exit);
      buttonTap.setAnimationListener(new ToggleAnimationListener(this, 1));
      this.container.startAnimation(buttonTap);
   }

   @Override
   public final void onClick(View view) {
      if(view.getId() == IdResources.action_sheet_cancel) {
         this.dismiss();
      } else {
         for(int index = 0; index < this.labels.length; ++index) {
            view.getId();
         }

      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(savedInstanceState != null) {
         // A recreated instance gets none of the caller-assigned fields, so it closes itself; the
         // state-loss variant avoids the exception a plain dismiss raises after state is saved.
         this.dismissAllowingStateLoss();
      }

      // Style 1 is DialogFragment.STYLE_NO_TITLE.
      this.setStyle(1, StyleResources.NudgeStyleTest1);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // A colour of 0 is fully transparent, so only contentView's own drawing shows.
      this.requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      return this.contentView;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
   }

   // The exit animation has ended: the sheet goes.
   public final void onHideAnimationEnd() {
      // Calls the superclass directly, so the animated override is not entered a second time.
      super.dismiss();
   }
}
