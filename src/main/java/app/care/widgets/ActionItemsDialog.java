/*
 * Rows are built as padded TextViews by addItem, before the dialog shows. Each time the dialog's
 * view is created, onCreateView stacks them top to bottom in a new vertical LinearLayout, in the
 * order they were added.
 */
package app.care.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing actions, one row each; a row's tap goes to the listener given with it. */
public class ActionItemsDialog extends DialogFragment {
    private final List<TextView> items = new ArrayList<>();

    public void addItem(Context context, String label, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(label);
        // 16dp in pixels for this screen; for example, at density 2.0 it is 32 px. The cast drops
        // any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        items.add(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (TextView item : items) {
            // A row can still sit in the layout from an earlier view creation. It is detached
            // first because a View can have only one parent, and addView would throw otherwise.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            list.addView(item);
        }
        return list;
    }
}
