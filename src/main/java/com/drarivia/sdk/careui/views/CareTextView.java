/*
 * Cuts text that runs past the view's maximum line count and ends it with a coloured postfix taken
 * from XML attributes. onMeasure measures normally, rebuilds the text of the visible lines,
 * shortens it, appends the postfix, sets the result and measures again. postfixApplied stops this
 * from running twice on the same text until setText(String) clears it.
 */
package com.drarivia.sdk.careui.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;


import app.resources.ColorIds;
import app.resources.StringResources;
import app.resources.StyleableResources;

public class CareTextView extends CustomTextView {
   public final int postfixColor;
   public final int postfixColorLength;
   public String postfix;
   public boolean postfixApplied;

   public CareTextView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.postfix = "";
      // Ellipsizing is turned off so that no ellipsis competes with the postfix.
      this.setEllipsize((TextUtils.TruncateAt)null);
      Resources.Theme theme = context.getTheme();
      TypedArray ta = theme.obtainStyledAttributes(attributeSet, StyleableResources.CareTextView, 0, 0);

      try {
         this.postfix = context.getString(ta.getResourceId(StyleableResources.CareTextView_postfix, StringResources.more_postfix));
         this.postfixColor = context.getResources().getColor(ta.getResourceId(StyleableResources.CareTextView_postfix_color, ColorIds.default_postfix));
         // Defaults to the whole postfix length, so all of the postfix is coloured unless the
         // attribute gives a smaller count.
         this.postfixColorLength = ta.getInt(StyleableResources.CareTextView_postfix_color_length, this.postfix.length());
      } finally {
         ta.recycle();
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Layout layout = this.getLayout();
      if(layout != null) {
         if(!TextUtils.isEmpty(this.postfix)) {
            if(!this.postfixApplied) {
               int lines = layout.getLineCount();
               if(lines > this.getMaxLines()) {
                  String postfix = this.postfix;
                  String origText = this.getText().toString();
                  String maxLinesText = "";

                  // Joins the first maxLines lines, using each line's start and end offsets into
                  // the full text.
                  for(int subStr = 0; subStr < this.getMaxLines(); ++subStr) {
                     int end = layout.getLineStart(subStr);
                     int offset = layout.getLineEnd(subStr);
                     maxLinesText = new StringBuilder(maxLinesText).append(origText.substring(end, offset)).toString();
                  }

                  // Cut twice the postfix length so the postfix fits on the last visible line
                  int textLength = maxLinesText.length();
                  int length = postfix.length();
                  byte multiplier = 2;
                  // With 120 visible characters and a 7-character postfix, end is 106. At 14
                  // visible characters or fewer, end is not positive and the text is left as it
                  // is.
                  int end = textLength - multiplier * length;
                  if(!TextUtils.isEmpty(maxLinesText) && end > 0) {
                     String truncated = maxLinesText.substring(0, end);
                     SpannableStringBuilder builder = new SpannableStringBuilder(Intrinsics.stringPlus(truncated, postfix));
                     int color = this.postfixColor;
                     // The span covers the last postfixColorLength characters. For 106 kept
                     // characters plus the postfix, 113 in all, a length of 4 colours characters
                     // 109 to 113.
                     end = builder.length() - this.postfixColorLength;
                     int lastIndex = builder.length();
                     builder.setSpan(new ForegroundColorSpan(color), end, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                     this.setText((CharSequence)builder);
                     // The flag is set before the second measure so the nested onMeasure skips
                     // truncation instead of cutting the already cut text again.
                     this.postfixApplied = true;
                     this.measure(widthMeasureSpec, heightMeasureSpec);
                  }
               }
            }
         }
      }
   }

   public void setText(String text) {
      // Clearing the flag lets the next measure truncate the new text.
      this.postfixApplied = false;
      super.setText(text);
   }
}
