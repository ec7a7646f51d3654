/*
 * Fills the care-screening dashboard card for a module according to its sub-type. bind lets
 * through only CARESCREENING_INCOMPLETE and CARESCREENING_COMPLETE and hands the module to
 * bindExclusiveCardORCareScreenedCard, which tests the status again and writes texts and styling
 * into views found by id. The incomplete status shows the exclusive-jobs texts. The complete
 * status shows the care-screened texts plus a light blue background, a green title colour and its
 * own image. Any other status leaves the inflated layout untouched.
 */
package com.drarivia.dashboard.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.dashboard.ColorResources;
import app.main.dashboard.DrawableResources;
import app.main.dashboard.StringResources;
import app.main.dashboard.ViewIds;
import com.drarivia.dashboard.model.DashboardModule;
import interaction.InteractionListener;

import kotlin.jvm.internal.Intrinsics;

public final class CareScreenedViewHolderview extends DashboardModuleViewHolder {
   public final InteractionListener mInteractionListener;
   public final View view;

   public CareScreenedViewHolderview(View view, InteractionListener mInteractionListener) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(mInteractionListener, "mInteractionListener");
      this.view = view;
      this.mInteractionListener = mInteractionListener;
   }

   /**
    * Each branch sets the title, subtitle and call-to-action text from string resources. The casts
    * assume the layout declares those ids with those view types.
    */
   private final void bindExclusiveCardORCareScreenedCard(DashboardModule module) {
      String status = module.getMSubModuleType();
      // string switch on the status, compiled to hash code checks
      int statusHash = status.hashCode();
      // Hash 1173353555 leads to the complete branch and 1842522616 to the incomplete one. equals
      // then confirms the exact status, so another string with a colliding hash changes nothing.
      if (statusHash != 1173353555) {
         if (statusHash == 1842522616) {
            // This branch changes only the three texts, so the background, title colour and image
            // keep whatever they held before binding.
            if (status.equals("CARESCREENING_INCOMPLETE")) {
               ((TextView)this.getMView().findViewById(ViewIds.carescreened_title)).setText(this.view.getResources().getString(StringResources.exclusive_cards_title));
               ((TextView)this.getMView().findViewById(ViewIds.carescreened_subtitle)).setText(this.view.getResources().getString(StringResources.exclusive_cards_subtitle));
               ((TextView)this.getMView().findViewById(ViewIds.carescreenedactionCta)).setText(this.view.getResources().getString(StringResources.exclusive_job_ctatext));
            }
         }
      } else if (status.equals("CARESCREENING_COMPLETE")) {
         ((ConstraintLayout)this.getMView().findViewById(ViewIds.carescreenedroot)).setBackground(this.getMView().getResources().getDrawable(DrawableResources.rounded_light_blue_background));
         ((TextView)this.getMView().findViewById(ViewIds.carescreened_title)).setText(this.view.getResources().getString(StringResources.carescreenedcard_title));
         ((TextView)this.getMView().findViewById(ViewIds.carescreened_title)).setTextColor(this.getMView().getResources().getColor(ColorResources.carescreened_green_color));
         ((TextView)this.getMView().findViewById(ViewIds.carescreened_subtitle)).setText(this.view.getResources().getString(StringResources.carescreenedcard_subtitle));
         ((TextView)this.getMView().findViewById(ViewIds.carescreenedactionCta)).setText(this.view.getResources().getString(StringResources.carescreenedcard_ctatext));
         ((ImageView)this.getMView().findViewById(ViewIds.carescreened_img)).setImageDrawable(this.getMView().getResources().getDrawable(DrawableResources.carescreened));
      }

   }

   public final View getView() {
      return this.view;
   }

   @Override
   public void bind(DashboardModule module, boolean refresh) {
      Intrinsics.checkNotNullParameter(module, "module");
      // This applies the same two-status filter as the helper. A null sub-type makes hashCode
      // throw before any view is touched.
      String status = module.getMSubModuleType();
      int statusHash = status.hashCode();
      if (statusHash != 1173353555) {
         if (statusHash == 1842522616) {
            if (status.equals("CARESCREENING_INCOMPLETE")) {
               this.bindExclusiveCardORCareScreenedCard(module);
            }
         }
      } else if (status.equals("CARESCREENING_COMPLETE")) {
         this.bindExclusiveCardORCareScreenedCard(module);
      }

   }
}
