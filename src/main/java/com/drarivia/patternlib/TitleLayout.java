/*
 * ConstraintLayout that shows a title. setTitle writes the text into titleView and applies a fixed
 * headline text appearance, so titleView must be assigned before the first call.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.StyleRes;

public final class TitleLayout extends ConstraintLayout {
   public static final int defaultStyle;
   public TextView titleView;

   static {
      defaultStyle = 0;
   }

   public TitleLayout(Context context) {
      super(context);
   }

   public final void setTitle(String textTitle) {
      TextView view = this.titleView;
      view.setText(textTitle);
      // The appearance is set again on each call, so any other style set on titleView is replaced.
      view.setTextAppearance(StyleRes.hoopla_headline_3);
   }
}
