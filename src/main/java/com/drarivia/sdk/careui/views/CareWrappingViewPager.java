/*
 * Sizes a view pager to the height of the page it currently shows instead of to its parent. After
 * a normal measure it finds the child for the current item. It then measures again, using that
 * child's height and the first pass's width as exact sizes. With no adapter or no matching child,
 * the first measurement stands.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

public class CareWrappingViewPager extends CareViewPager {
   public CareWrappingViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if(this.getChildCount() > 0) {
         // The child holding the current item is found by asking the adapter which child view
         // belongs to the current page's object.
         View child = null;
         if(this.getAdapter() != null) {
            Object item = this.getAdapter().instantiateItem(this, this.getCurrentItem());
            for(int i = 0; i < this.getChildCount(); i++) {
               if(this.getAdapter().isViewFromObject(this.getChildAt(i), item)) {
                  child = this.getChildAt(i);
                  break;
               }
            }
         }
         if(child == null || this.getAdapter() == null) {
            return;
         }

         int height = child.getMeasuredHeight();
         // 1073741824 is MeasureSpec.EXACTLY. The exact width is reused for the fallback measure
         // and for the final pass.
         int measureSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), 1073741824);
         if(height <= 0) {
            if(this.getAdapter() == null) {
               return;
            }

            // A child with no height yet is replaced by the current item's view, which requires
            // the adapter's items to be Fragments. A fragment without a view gives height 0.
            View view = ((Fragment)this.getAdapter().instantiateItem(this, this.getCurrentItem())).getView();
            if(view == null) {
               height = 0;
            } else {
               // A height spec of 0 is unspecified mode, which lets the view report its full
               // content height.
               view.measure(measureSpec, 0);
               height = view.getMeasuredHeight();
            }
         }

         int heightSpec = MeasureSpec.makeMeasureSpec(height, 1073741824);
         super.onMeasure(measureSpec, heightSpec);
      }
   }
}
