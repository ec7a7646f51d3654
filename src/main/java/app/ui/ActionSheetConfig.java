/*
 * Mutable holder for an action sheet's contents: a title, a subtitle, label-and-listener item
 * pairs, and the text, icon resource and listener for each of two buttons.
 */
package app.ui;

import android.view.View;

import kotlin.Pair;

public final class ActionSheetConfig {
    public String title;
    public String subtitle;
    public Pair<String, View.OnClickListener>[] items;
    public String primaryCtaText;
    public int primaryCtaIconRes;
    public View.OnClickListener primaryCtaListener;
    public String secondaryCtaText;
    public int secondaryCtaIconRes;
    public View.OnClickListener secondaryCtaListener;
}
