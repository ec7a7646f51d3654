/*
 * Shows build-type names in list rows, reusing row views through a holder stored as the view tag.
 * It colours blue the row whose name matches the server type read from ServerTypeStore, after
 * mapping two stored names to list labels. BuildTypeClickListener creates these adapters with
 * either a fixed default list or the activity's own array.
 */
package app.buildtype;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;

import app.featureflag.ServerTypeStore;
import app.res.ViewIds;
import app.resources.CareBaseApplication;

/**
 * BuildTypeAdapter is responsible for showing the list item in adapter for strings.
 */
public final class BuildTypeAdapter extends ArrayAdapter<String> {
    public final Context context;
    public final int layoutRes;
    public final String[] items;
    public final SelectBuildTypeActivity activity;

    public BuildTypeAdapter(SelectBuildTypeActivity activity, Context context, int layoutRes, String[] items) {
        super(context, layoutRes, items);
        this.activity = activity;
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BuildTypeViewHolder holder;
        // A new row is inflated with the activity's inflater, so context must be an Activity or
        // the cast fails.
        if (convertView == null) {
            LayoutInflater aInflater = ((Activity) context).getLayoutInflater();
            convertView = aInflater.inflate(layoutRes, parent, false);

            holder = new BuildTypeViewHolder();
            holder.textView = convertView.findViewById(ViewIds.txtView_selectBuild_row);

            convertView.setTag(holder);
        } else {
            holder = (BuildTypeViewHolder) convertView.getTag();
            // A reused row may have been blue for another position, so its colour is reset to
            // white before the match check below.
            holder.textView.setTextColor(Color.WHITE);
        }
        String currItem = items[position];
        holder.textView.setText(currItem);

        CareBaseApplication.application.getAnalytics().getClass();
        String check = ServerTypeStore.retrieveServerType();
        activity.getClass();
        // For example, a stored "stage8" becomes "stg", so the "stg" row is highlighted.
        if (check.equals("uat47")) {
            check = "dev";
        } else if (check.equals("stage8")) {
            check = "stg";
        }
        String[] buildTypes = items;
        // num stays 0 when nothing matches, so the first row is highlighted; with duplicate names
        // the last match wins.
        int num = 0;
        for (int i = 0; i < buildTypes.length; i++) {
            if (buildTypes[i].equals(check)) {
                num = i;
            }
        }

        if (position == num) {
            holder.textView.setTextColor(Color.BLUE);
        }
        return convertView;
    }
}
