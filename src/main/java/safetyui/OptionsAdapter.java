/*
 * Feeds an ExpandableListView from a list of BackgroundCheckOption objects. Group calls read the
 * option at a position, child calls read that option's mDetail strings, and both views reuse a
 * recycled TextView when one is passed in. The list is kept as given, so adding or removing items
 * changes the counts the list view asks for next.
 */
package safetyui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drarivia.sdk.caremodules.BackgroundCheckOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** What a background check includes: one group per option (its title and fee), its detail lines as the children. */
public final class OptionsAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * This is a raw List, and option casts each element to BackgroundCheckOption, so an element of
     * any other type throws ClassCastException when its group is read.
     */
    public final List options;
    public final int kind;

    public OptionsAdapter(Context context, List options, int kind) {
        this.context = context;
        this.options = options;
        this.kind = kind;
    }

    private BackgroundCheckOption option(int group) {
        return (BackgroundCheckOption) options.get(group);
    }

    private List<String> details(int group) {
        BackgroundCheckOption option = option(group);
        // A null option, or one without details, yields a new empty list, so that group reports
        // zero children and shows no detail rows.
        return option == null || option.mDetail == null ? new ArrayList<>() : option.mDetail;
    }

    @Override public int getGroupCount() { return options.size(); }
    @Override public int getChildrenCount(int group) { return details(group).size(); }
    @Override public Object getGroup(int group) { return option(group); }
    @Override public Object getChild(int group, int child) { return details(group).get(child); }
    @Override public long getGroupId(int group) { return group; }
    @Override public long getChildId(int group, int child) { return child; }
    @Override public boolean hasStableIds() { return true; }
    @Override public boolean isChildSelectable(int group, int child) { return false; }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        BackgroundCheckOption option = option(group);
        // An option titled Basic with fee 19.5 shows as Basic, two spaces, then $19.50. Locale.US
        // keeps the decimal point whatever the device locale is, and a null option shows empty
        // text.
        view.setText(option == null ? "" : option.title + "  " + String.format(Locale.US, "$%.2f", option.fee));
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(details(group).get(child));
        return view;
    }
}
