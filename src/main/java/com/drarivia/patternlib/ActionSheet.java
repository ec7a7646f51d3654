package com.drarivia.patternlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom action sheet of the messaging bar: one row per entry, each with its icon and either its
 * plain title or its styled title (title and subtitle). A tapped row goes to itemClickListener with
 * its position; closing the sheet goes to dismissListener.
 */
public class ActionSheet extends Dialog {
    public CharSequence[] titles;
    public CharSequence[] styledTitles;
    public int[] icons;
    public ActionSheetItemListener itemClickListener;
    public ActionSheetDismissListener dismissListener;

    public ActionSheet(Context context) {
        super(context);
    }

    @Override
    public void show() {
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int count = icons != null ? icons.length : 0;
        for (int i = 0; i < count; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(context);
            if (icons[i] != 0) {
                icon.setImageResource(icons[i]);
            }
            row.addView(icon);
            TextView text = new TextView(context);
            // A styled title (title and subtitle) wins over the plain one at the same index.
            CharSequence styled = styledTitles != null && i < styledTitles.length ? styledTitles[i] : null;
            text.setText(styled != null ? styled : (titles != null && i < titles.length ? titles[i] : null));
            text.setPadding(padding, 0, 0, 0);
            row.addView(text);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(list);
        setOnDismissListener(dismissListener);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    /** A tapped row: its position goes to itemClickListener. */
    protected void onItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
