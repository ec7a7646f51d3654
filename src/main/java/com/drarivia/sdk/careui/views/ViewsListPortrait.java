/*
 * Shows a circular profile picture with a small status icon, loaded through ImageLoader. The
 * constructor inflates the layout and runs the same icon and image steps that bind runs later.
 * bind stores the online flag, image URL and fallback string, and then picks the icon and the
 * image source.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drarivia.patternlib.CircularImageView;

import app.ui.resources.Drawables;

import no.ImageLoader;

import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StyleableResources;

public class ViewsListPortrait extends RelativeLayout {
   public Context context;
   public boolean favorite;
   public boolean online;
   public String profileImageUrl;
   public String defaultProfileImage;

   public ViewsListPortrait(Context context, AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      this.context = context;
      ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(LayoutIds.views_list_portrait, this, true);
      TypedArray styleAttr = context.obtainStyledAttributes(attributeSet, StyleableResources.Views, 0, 0);
      styleAttr.recycle();
      ImageView iconImageView = this.findViewById(ViewIds.icon_image_view);
      // At construction, favorite and online still hold their default false and profileImageUrl is
      // null. The icon therefore ends up hidden and no image is loaded until bind is called.
      if(this.favorite) {
         iconImageView.setImageResource(DrawableIds.home_list_item_favorites);
         iconImageView.setVisibility(View.VISIBLE);
      } else if(this.online) {
         iconImageView.setImageResource(com.drarivia.patternlib.DrawableIds.online_indicator);
         iconImageView.setVisibility(View.VISIBLE);
      } else {
         iconImageView.setVisibility(View.GONE);
      }

      CircularImageView profileImageView = this.findViewById(ViewIds.profile_image);
      if(this.profileImageUrl != null && !TextUtils.isEmpty(this.profileImageUrl)) {
         // This path passes a default_profile drawable to the loader, whereas bind uses the
         // fallback string.
         ImageLoader.loadImageWithDefault(context, this.profileImageUrl, profileImageView, ContextCompat.getDrawable(context, Drawables.default_profile), null);
      }

      this.invalidate();
      this.context = context;
   }

   public final void bind(boolean isOnline, String profileImageUrl, String defaultProfileImage) {
      // bind always clears favorite, so from here on the icon is either the online indicator or
      // nothing.
      this.favorite = false;
      this.online = isOnline;
      this.profileImageUrl = profileImageUrl;
      this.defaultProfileImage = defaultProfileImage;
      ImageView iconImageView = this.findViewById(ViewIds.icon_image_view);
      if(this.favorite) {
         iconImageView.setImageResource(DrawableIds.home_list_item_favorites);
         iconImageView.setVisibility(View.VISIBLE);
      } else if(this.online) {
         iconImageView.setImageDrawable(this.getResources().getDrawable(com.drarivia.patternlib.DrawableIds.online_indicator));
         iconImageView.setVisibility(View.VISIBLE);
      } else {
         iconImageView.setVisibility(View.GONE);
      }

      CircularImageView profileImageView = this.findViewById(ViewIds.profile_image);
      // A null or empty URL leads to ImageLoader's default image instead of loading the URL.
      // Either way, the fallback string is given to the view first.
      if(this.profileImageUrl != null && !TextUtils.isEmpty(this.profileImageUrl)) {
         profileImageView.setDefaultProfileBitmap(this.defaultProfileImage);
         ImageLoader.loadImage(this.context, this.profileImageUrl, profileImageView);
      } else {
         profileImageView.setDefaultProfileBitmap(this.defaultProfileImage);
         ImageLoader.loadDefaultImage(this.context, profileImageView);
      }

      this.invalidate();
   }
}
