/*
 * A dialog fragment that shows a title and one tappable row per string in items. createView
 * inflates the dialog layout and checks that its header and actions container exist. setupActions
 * sets the title, then, in list order, inflates a row for each item, gives it the item's text and
 * a MultiActionClickListener, and appends it to the container.
 */
package app.ui.resources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.x4_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.capture.MultiActionClickListener;
import app.util.compose.ComposeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SingleSelectDialog extends GuidelinesBaseFragment {
    public static final int DEFAULT_FLAGS = 0;
    public final String title;
    /**
     * A raw list read as Strings in setupActions: a non-String element throws ClassCastException
     * there, and a null list throws when iterated.
     */
    public final ArrayList items;
    /**
     * Created per dialog in the constructor and never replaced.
     */
    public final SingleLiveEvent liveEvent;

    public SingleSelectDialog(String title, ArrayList items) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.items = items;
        this.liveEvent = new SingleLiveEvent();
    }

    @Override // app.ui.resources.GuidelinesBaseFragment
    public final View createView(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // Inflated with no parent, so the root gets no layout parameters from a container; that
        // root must be a RelativeLayout for the cast below.
        View view = layoutInflater.inflate(R.layout.hoopla_single_select_dialog, (ViewGroup) null, false);
        int id = R.id.actionsContainer;
        LinearLayout container = (LinearLayout) ComposeUtils.findViewByIdRecursive(id, view);
        if (container != null) {
            id = R.id.headerText;
            TextView headerView = (TextView) ComposeUtils.findViewByIdRecursive(id, view);
            if (headerView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                return relativeLayout;
            }
        }
        // id is the view whose lookup failed, checked first for actionsContainer, then for
        // headerText.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.ui.resources.GuidelinesBaseFragment
    public final void setupActions(FrameLayout frameLayout) {
        TextView headerView = (TextView) frameLayout.findViewById(R.id.headerText);
        LinearLayout container = (LinearLayout) frameLayout.findViewById(R.id.actionsContainer);
        headerView.setText(this.title);
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hoopla_single_select_dialog_item, (ViewGroup) null, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            TextView itemView = (TextView) view;
            // The row's click listener is built from this dialog, 8 and the holder; the view added
            // to the container is read back from the holder's A.
            x4_2 holder = new x4_2(itemView, 19, itemView);
            itemView.setText((String) iterator.next());
            ((TextView) holder.B).setOnClickListener(new MultiActionClickListener(this, 8, holder));
            container.addView((TextView) holder.A);
        }
    }
}
