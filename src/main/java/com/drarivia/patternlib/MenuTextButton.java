/*
 * An action-bar style image button whose picture is a MenuTextDrawable holding a menu item's
 * title. bindMenuItem must run first, because it sets the MenuItem and the drawable that
 * setEnabled, getTitle and the title setters use. The enabled state is applied to the view, to the
 * MenuItem and to the drawable's alpha. Each new drawable is dimmed again whenever the button is
 * disabled.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatImageView;
import g.ViewClickListener;

public class MenuTextButton extends AppCompatImageView {
	public boolean showActionBarDivider;
	public MenuItem menuItem;
	public MenuTextDrawable textDrawable;
	public Menu menu;
	public final boolean showPill;
	public final boolean showPillUnfilled;
	public final int actionBarSize;

	public MenuTextButton(Context context) {
		this(context, 0);
	}

	public MenuTextButton(Context context, int defStyle, int defStyleRes) {
		this(context, defStyle);
	}

	public MenuTextButton(Context context, int defStyle) {
		super(context, null, android.R.attr.actionButtonStyle);

		TypedArray a = context.obtainStyledAttributes(null, AttrIds.MenuTextButton, 0, android.R.attr.actionButtonStyle);

		// Since no attribute set is passed, these come only from the theme's actionButtonStyle:
		// the divider is on and both pills are off unless that style says otherwise.
		showActionBarDivider = a.getBoolean(AttrIds.MenuTextButton_showActionBarDivider, true);
		showPill = a.getBoolean(AttrIds.MenuTextButton_showPill, false);
		showPillUnfilled = a.getBoolean(AttrIds.MenuTextButton_showPillUnfilled, false);
		a.recycle();
		
		this.setOnClickListener(new ViewClickListener(this, 10));
		this.setOnLongClickListener(new MenuButtonLongClickListener(this, 0));
		// Setting the minimum width and padding to zero removes whatever minimum width and padding
		// actionButtonStyle supplied.
		this.setMinimumWidth(0);
		this.setPadding(0, 0, 0, 0);

		TypedValue tv = new TypedValue();
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			// Converts the theme dimension to pixels; the value is 0 when the theme has no
			// actionBarSize.
			actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data,context.getResources().getDisplayMetrics());
		} else {
			actionBarSize = 0;
		}
	}

	public final void bindMenuItem(Menu menu, int itemId) {
		this.menu = menu;
		menuItem = menu.findItem(itemId);

		setId(itemId);

		// The first letter is upper-cased and the rest lower-cased; an empty title stays empty.
		String title = menuItem.getTitle().toString();
		// Example: "SAVE" becomes "Save".
		String menuItemName = title.substring(0, Math.min(1, title.length())).toUpperCase()
				+ title.substring(Math.min(1, title.length())).toLowerCase();

		textDrawable = new MenuTextDrawable(this, menuItemName);
		setImageDrawable(textDrawable);
		// The content description is set only here; later calls to setTitle leave it unchanged.
		setContentDescription(menuItemName);

		if (!isEnabled()) {
			setDrawableEnabled(false);
		}
	}

	public MenuTextDrawable getTextDrawable() {
		return textDrawable;
	}

	public String getTitle() {
		// The text is lower-cased, so "Save" and "SAVE" both read back as "save".
		return textDrawable.text.toLowerCase();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		menuItem.setEnabled(enabled);

		setDrawableEnabled(enabled);
	}

	private void setDrawableEnabled(boolean enabled) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			if (enabled) {
				drawable.setAlpha(0xFF);
			} else {
				// 0x80 is 128 out of 255, which is about half opacity.
				drawable.setAlpha(0x80);
			}
		}
	}

	public void setShowActionBarDivider(boolean showDivider) {
		showActionBarDivider = showDivider;
	}

	public void setTitle(String title) {
		textDrawable.invalidateSelf();
		// Upper-cases the whole title, unlike bindMenuItem and setTitleCapitalize.
		textDrawable = new MenuTextDrawable(this, title.toUpperCase());
		setImageDrawable(textDrawable);

		if (!isEnabled()) {
			setDrawableEnabled(false);
		}
	}

	public void setTitleCapitalize(String title) {
		if (title != null) {
			title = title.substring(0, Math.min(1, title.length())).toUpperCase()
					+ title.substring(Math.min(1, title.length())).toLowerCase();

			textDrawable.invalidateSelf();
			textDrawable = new MenuTextDrawable(this, title);
			setImageDrawable(textDrawable);
			if (!isEnabled()) {
				setDrawableEnabled(false);
			}
		}
	}

	public static int dpToPx(float dp) {
		// The result is cast to int, so any fraction is dropped.
		return (int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_SP,
				dp);
	}

    /** The Kotlin screens' name for bindMenuItem. */
    public final void attachToMenu(Menu menu, int itemId) {
        bindMenuItem(menu, itemId);
    }

    /** A button of the given style, as the apply screen makes it (no attributes). */
    public MenuTextButton(Context context, android.util.AttributeSet attrs, int defStyle) {
        // attrs is not used; only defStyle is passed on.
        this(context, defStyle);
    }
}
