package com.drarivia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A list of options, each with its icon, in a dialog; the listener is told the position of the one picked.
 */
public final class OptionsDialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Activity activity;
    public String[] options = new String[0];
    public int[] icons;
    public OnItemClickListener listener;
    public AlertDialog dialog;

    public OptionsDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                int icon = icons != null && position < icons.length ? icons[position] : 0;
                row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                return row;
            }
        };
        dialog = new AlertDialog.Builder(activity).setAdapter(adapter, (d, which) -> {
            if (listener != null) {
                listener.onItemClick(which);
            }
        }).create();
        dialog.show();
    }

    /** The review centre's names for the options, their icons, the listener and showing the dialog. */
    public String[] getItems() { return options; }
    public void setItems(String[] items) { options = items; }
    public int[] getIds() { return icons; }
    public void setIds(int[] ids) { icons = ids; }
    public OnItemClickListener getOnItemClick() { return listener; }
    public void setOnItemClick(OnItemClickListener onItemClick) { listener = onItemClick; }
    public void show() { showDialog(); }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The discussion list's names: built on its fragment's context (an activity), told the dialog and the position picked. */
    public OptionsDialog(android.content.Context context) {
        this((Activity) context);
    }

    public kotlin.jvm.functions.Function2<OptionsDialog, Integer, kotlin.Unit> onItemClickListener;

    public void showMenu() {
        listener = position -> {
            if (onItemClickListener != null) {
                onItemClickListener.invoke(this, position);
            }
        };
        showDialog();
    }
}
