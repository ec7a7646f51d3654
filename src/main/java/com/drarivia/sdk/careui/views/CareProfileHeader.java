/*
 * Inflates the profile header layout into this RelativeLayout and puts a member's photo into its
 * circular image view. The constructor sets the image's stroke colour once. Each loadProfileImage
 * call looks the view up again, gives it the fallback string, and then starts the load through
 * ImageLoader with the context kept at construction.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drarivia.patternlib.CircularImageView;

import no.ImageLoader;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CareProfileHeader extends RelativeLayout {
   public final Context context;

   public CareProfileHeader(final Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(LayoutIds.profile_header_fragment, this, true);
      CircularImageView profileImageView = this.findViewById(ViewIds.profile_image_view);
      profileImageView.setStrokeColor(Color.parseColor("#EEEEEE"));
   }

   public final void loadProfileImage(String imageUrl, String defaultProfileUrl) {
      CircularImageView profileImageView = this.findViewById(ViewIds.profile_image_view);
      // The fallback is set first, so it is already on the view when ImageLoader is called.
      profileImageView.setDefaultProfileBitmap(defaultProfileUrl);
      ImageLoader.loadImage(this.context, imageUrl, profileImageView);
   }

   /** The member's photo, with the initials of their name until it comes (the review form's header). */
   public final void setProfile(String imageUrl, String name) {
      loadProfileImage(imageUrl, name);
   }
}
