/*
 * Handles an item click for one of two targets, chosen by type. With type 0 the target is an
 * AutoCompleteTextDialog; with any other value it is a CareAutoCompleteTextInput. The target's
 * class must match the type, or the cast throws ClassCastException. The clicked position and view
 * are ignored, and only the target's own state is read.
 */
package com.drarivia.patternlib;

import android.os.BaseBundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;
import app.datemask.InputHolder;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
   public final int type;
   public final Object target;

   public ItemClickHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      int type = this.type;
      Object target = this.target;
      switch(type) {
         case 0: {
            AutoCompleteTextDialog dialog = (AutoCompleteTextDialog)target;
            BaseBundle arguments = dialog.getArguments();
            // Submits only when arguments exist and dismissOnSelection is true; a missing key
            // reads as false.
            if(arguments != null && arguments.getBoolean("dismissOnSelection")) {
               dialog.submit();
            }
            return;
         }
         default: {
            CareAutoCompleteTextInput input = (CareAutoCompleteTextInput)target;
            // A new holder carrying the field's current text is published on each click; setValue
            // needs the main thread, which item clicks run on.
            InputHolder holder = new InputHolder();
            String text = input.editText.getText().toString();
            holder.text = text;
            input.textLiveData.setValue(holder);
            return;
         }
      }
   }
}
