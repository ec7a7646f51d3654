/*
 * Chooses the dashboard card for PROVIDER_SCREENING modules and builds its view holder. The
 * constructor registers the presenter with ModulePresenterRegistry under that module name and both
 * view types. For a module, getViewType turns its sub-type into 20001 or 20002, and getLayoutId
 * turns either into the shared carescreened_card layout. createViewHolder then inflates that
 * layout into a CareScreenedViewHolderview that receives this presenter's InteractionListener.
 */
package com.drarivia.dashboard.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import app.main.dashboard.LayoutRes2;
import com.drarivia.dashboard.model.DashboardModule;
import interaction.InteractionListener;

import kotlin.jvm.internal.Intrinsics;

public final class CareScreenedPresenter implements ModulePresenter {
   public final String MODULE_CARESCREENED = "PROVIDER_SCREENING";
   public final int VIEW_TYPE_CARESCREENED = 20002;
   public final int VIEW_TYPE_EXCLUSIVEJOBS = 20001;
   public final InteractionListener mInteractionListener;

   public CareScreenedPresenter(InteractionListener mInteractionListener) {
      Intrinsics.checkNotNullParameter(mInteractionListener, "mInteractionListener");
      this.mInteractionListener = mInteractionListener;
      // Field initializers run before this body, so the module name and view-type constants
      // already hold their values when they are passed to the registry.
      ModulePresenterRegistry.INSTANCE.registerPresenter(this).addModule(this.MODULE_CARESCREENED).addViewType(this.VIEW_TYPE_EXCLUSIVEJOBS).addViewType(this.VIEW_TYPE_CARESCREENED);
   }

   @Override
   public DashboardModuleViewHolder createViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The parent supplies layout parameters, but attachToRoot is false, so the view is not added
      // to it here.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      return new CareScreenedViewHolderview(itemView, this.mInteractionListener);
   }

   public final int getVIEW_TYPE_CARESCREENED() {
      return this.VIEW_TYPE_CARESCREENED;
   }

   public final int getVIEW_TYPE_EXCLUSIVEJOBS() {
      return this.VIEW_TYPE_EXCLUSIVEJOBS;
   }

   @Override
   public int getViewType(DashboardModule dashboardModule) {
      Intrinsics.checkNotNullParameter(dashboardModule, "dashboardModule");
      boolean isScreeningModule = Intrinsics.areEqual(dashboardModule.getMModuleType(), this.MODULE_CARESCREENED);
      int noViewType = -1;
      int viewType = -1;
      if (isScreeningModule) {
         String status = dashboardModule.getMSubModuleType();
         // string switch on the status, compiled to hash code checks
         int statusHash = status.hashCode();
         // The hash comparison only narrows the candidates, and equals confirms the exact string.
         // Example: CARESCREENING_COMPLETE gives 20002 and CARESCREENING_INCOMPLETE gives 20001.
         // Any other sub-type, or any other module type, stays -1.
         if (statusHash != 1173353555) {
            if (statusHash == 1842522616) {
               viewType = noViewType;
               if (status.equals("CARESCREENING_INCOMPLETE")) {
                  viewType = this.VIEW_TYPE_EXCLUSIVEJOBS;
               }
            }
         } else {
            viewType = noViewType;
            if (status.equals("CARESCREENING_COMPLETE")) {
               viewType = this.VIEW_TYPE_CARESCREENED;
            }
         }
      }

      return viewType;
   }

   @Override
   public int getLayoutId(int viewType) {
      int layoutId;
      // Any other value, including -1, gets empty_layout, while both valid view types share one
      // card layout.
      if (viewType != this.VIEW_TYPE_EXCLUSIVEJOBS && viewType != this.VIEW_TYPE_CARESCREENED) {
         layoutId = LayoutRes2.empty_layout;
      } else {
         layoutId = LayoutRes2.carescreened_card;
      }

      return layoutId;
   }
}
