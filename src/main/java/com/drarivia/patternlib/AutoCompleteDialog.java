/*
 * Dialog for an AutoCompleteTextDialog host. It closes only when allowDismiss is set, yet on every
 * dismiss call it tells the host to hide its popup and keyboard. Pressing back first closes an
 * open suggestion drop-down before closing the dialog.
 */
package com.drarivia.patternlib;

import android.app.Dialog;
import android.content.Context;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteDialog extends Dialog {
   public boolean allowDismiss;
   public final AutoCompleteTextDialog host;

   public AutoCompleteDialog(AutoCompleteTextDialog host) {
      super(nonNullContext(host.getContext()), host.getTheme());
      this.host = host;
   }

   private static Context nonNullContext(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNull(context);
      return context;
   }

   @Override
   public final void dismiss() {
      if(this.allowDismiss) {
         super.dismiss();
      }

      // Runs whether or not the dialog itself closed.
      this.host.dismissPopupAndKeyboard();
   }

   @Override
   public final void onBackPressed() {
      AutoCompleteTextView view = (CareAutoCompleteTextView)this.findViewById(IdResources.auto_complete_text_view);
      if(view.isPopupShowing()) {
         view.dismissDropDown();
      } else {
         super.onBackPressed();
      }
   }
}
