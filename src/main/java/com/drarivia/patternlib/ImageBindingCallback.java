/*
 * Fills the popover's imageView from an image load. It shows the placeholder bitmap from
 * placeholderResId while loading and on error, and the loaded bitmap on success. The popover's
 * context and placeholderResId are read at each callback, so they must be set before loading
 * starts.
 */
package com.drarivia.patternlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageBindingCallback implements imageloading.ImageLoadCallback {
   public final PopoverView popoverView;

   public ImageBindingCallback(PopoverView popoverView) {
      this.popoverView = popoverView;
   }

   @Override
   public final void onLoadError() {
      this.popoverView.imageView.setImageBitmap(BitmapFactory.decodeResource(this.popoverView.context.getResources(), this.popoverView.placeholderResId));
   }

   @Override
   public final void onLoadStart() {
      this.popoverView.imageView.setImageBitmap(BitmapFactory.decodeResource(this.popoverView.context.getResources(), this.popoverView.placeholderResId));
   }

   @Override
   public final void onLoadSuccess(Bitmap bitmap) {
      if(bitmap != null) {
         this.popoverView.imageView.setImageBitmap(bitmap);
      } else {
         this.popoverView.imageView.setImageBitmap(BitmapFactory.decodeResource(this.popoverView.context.getResources(), this.popoverView.placeholderResId));
      }

   }
}
