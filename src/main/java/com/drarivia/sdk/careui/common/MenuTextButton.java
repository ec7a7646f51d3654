package com.drarivia.sdk.careui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.drarivia.patternlib.MenuButtonLongClickListener;

import g.ViewClickListener;

import base.CollapsibleView;

/**
 * Image button that renders its title as a drawable; the title text lives in textDrawable, which
 * must be set before getTitle runs.
 */
public class MenuTextButton extends ImageView
{
  public static final int DEFAULT_VALUE = 0;
  public final int padding;
  public CollapsibleView textDrawable;
  
  public MenuTextButton(Context paramContext)
  {
    super(paramContext, null, android.R.attr.actionButtonStyle);
    setOnClickListener(new ViewClickListener(this, 15));
    setOnLongClickListener(new MenuButtonLongClickListener(this, 1));

    setMinimumWidth(0);
    setPadding(0, 0, 0, 0);
    padding = e_2.actionBarHeight(paramContext);
    return;
  }
  
  private void setDrawableEnabled(boolean paramBoolean)
  {
    Drawable localDrawable = getDrawable();
    if (localDrawable != null) {
      if (paramBoolean) {
        // Enabled draws fully opaque (255 of 255); disabled draws at 128, about half opacity.
        localDrawable.setAlpha(255);
      } else {
        localDrawable.setAlpha(128);
      }
    }
  }
  
  public String getTitle()
  {
    return textDrawable.text.toLowerCase();
  }
  
  @Override
  public void setEnabled(boolean paramBoolean)
  {
    super.setEnabled(paramBoolean);
    throw null;
  }
  
  public void setTitle(String paramString)
  {
    // Invalidates the previous textDrawable, if one was ever assigned, before replacing it.
    if (textDrawable != null) {
      textDrawable.invalidateSelf();
    }
    textDrawable = new CollapsibleView(this, paramString.toUpperCase());
    setImageDrawable(textDrawable);
    // A fresh drawable starts opaque, so a disabled button must be dimmed again after every title
    // change.
    if (!isEnabled()) {
      setDrawableEnabled(false);
    }
  }
}
