/*
 * Lays out a row of face views with an optional trailing grand-total view and drops faces that do
 * not fit. Sizes start as dp defaults converted to pixels, and XML attributes or setters can
 * replace them; every setter except setMaxFaces requests a new layout. onMeasure works out how
 * many face slots fit beside the grand total, removes the surplus faces, and narrows the width to
 * the kept slots when any were dropped.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import no.ImageLoader;

import app.resources.StyleableResources;

public class ViewsFacePile extends LinearLayout {
   /**
    * Converted from dp once, when the class loads, through ImageLoader.dpToPx.
    */
   public static final int DEFAULT_FACE_PADDING = ImageLoader.dpToPx(9.0F);
   public static final int DEFAULT_GRAND_TOTAL_PADDING = ImageLoader.dpToPx(9.0F);
   public static final int DEFAULT_FACE_HEIGHT;

   static {
      DEFAULT_FACE_HEIGHT = ImageLoader.dpToPx(33.0F);
   }

   public int faceHeight;
   public int facePadding;
   public int grandTotalPadding;
   public boolean showGrandTotal;
   /**
    * Not read from XML. A value of 0 or less means no cap, since onMeasure applies it only when it
    * is positive.
    */
   public int maxFaces;

   public ViewsFacePile(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.faceHeight = DEFAULT_FACE_HEIGHT;
      this.facePadding = DEFAULT_FACE_PADDING;
      this.grandTotalPadding = DEFAULT_GRAND_TOTAL_PADDING;
      this.showGrandTotal = true;
      this.maxFaces = 0;
      TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.ViewsFacePile, 0, 0);
      this.faceHeight = ta.getDimensionPixelSize(StyleableResources.ViewsFacePile_viewsFacepile_faceHeight, this.faceHeight);
      this.facePadding = ta.getDimensionPixelSize(StyleableResources.ViewsFacePile_viewsFacepile_facePadding, this.facePadding);
      this.showGrandTotal = ta.getBoolean(StyleableResources.ViewsFacePile_viewsFacepile_showGrandTotal, true);
      this.grandTotalPadding = ta.getDimensionPixelSize(StyleableResources.ViewsFacePile_viewsFacepile_grandTotalPadding, this.grandTotalPadding);
      ta.recycle();
      this.invalidate();
      this.requestLayout();
   }

   public int getFaceHeight() {
      return this.faceHeight;
   }

   public int getFacePadding() {
      return this.facePadding;
   }

   public int getGrandTotalPadding() {
      return this.grandTotalPadding;
   }

   public boolean getShowGrandTotal() {
      return this.showGrandTotal;
   }

   /**
    * Faces beyond the fitting count are removed from the children, not just left unmeasured, so a
    * later, wider measure cannot bring them back.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int numFaces = this.getChildCount();
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if(numFaces > 0) {
         int child = 0;
         View grandTotal = this.getChildAt(0);
         View lastChild = this.getChildAt(this.getChildCount() - 1);
         int lastChildWidth = this.getMeasuredWidth();
         // The grand total is found by its tag on the last child; a child with no tag is taken to
         // be a face.
         if("grandTotal".equals(lastChild.getTag())) {
            child = lastChild.getMeasuredWidth() + this.grandTotalPadding;
            lastChildWidth -= child;
            --numFaces;
         }

         int maxFaces = this.maxFaces;
         // Each face takes faceHeight plus facePadding across. With 300 px measured, a 40 px grand
         // total and 9 px padding, 251 px remain; 33 px faces with 9 px padding give 251 / 42 = 5
         // slots.
         int numMaxFaces = lastChildWidth / (this.faceHeight + this.facePadding);
         // maxFaces can only lower the count; when fewer faces fit than maxFaces, the width limit
         // wins.
         if(maxFaces > 0 && numMaxFaces >= maxFaces) {
            numMaxFaces = maxFaces;
         }

         if(numFaces > numMaxFaces) {
            int startChildAdjustment = numFaces - numMaxFaces;
            // Removes children numMaxFaces to numFaces - 1, the surplus faces, and leaves the
            // trailing grand total in place. With 8 faces and 5 slots, indexes 5 to 7 are removed.
            this.removeViewsInLayout(numFaces - startChildAdjustment, startChildAdjustment);
            // The face width shrinks to whole slots only when faces were dropped, for example 5 ×
            // 42 = 210 px, to which the grand total's 49 px is added below.
            lastChildWidth = numMaxFaces * (this.faceHeight + this.facePadding);
         }

         int width = lastChildWidth + child;
         // The height comes from the first child, which is a face, or the grand total when it is
         // the only child.
         this.measureChild(grandTotal, widthMeasureSpec, heightMeasureSpec);
         int maxFaceHeight = grandTotal.getMeasuredHeight();
         this.setMeasuredDimension(width, maxFaceHeight);
      }
   }

   public void setFaceHeight(int faceHeight) {
      this.faceHeight = faceHeight;
      this.invalidate();
      this.requestLayout();
   }

   public void setFacePadding(int facePadding) {
      this.facePadding = facePadding;
      this.invalidate();
      this.requestLayout();
   }

   public void setGrandTotalPadding(int grandTotalPadding) {
      this.grandTotalPadding = grandTotalPadding;
      this.invalidate();
      this.requestLayout();
   }

   /**
    * Does not request a layout, so the cap applies at the next measure.
    */
   public void setMaxFaces(int maxFaces) {
      this.maxFaces = maxFaces;
   }

   public void setShowGrandTotal(boolean showGrandTotal) {
      this.showGrandTotal = showGrandTotal;
      this.invalidate();
      this.requestLayout();
   }
}
