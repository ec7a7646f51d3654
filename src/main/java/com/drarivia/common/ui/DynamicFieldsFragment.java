package com.drarivia.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import attributes.AttributeGroup;
import attributes.AttributeMap;

import compat.BundleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute section of a server-made form: its title and one labelled input per field, starting with the
 * field's value. collectValues puts what the inputs hold into attributeMap, by attribute id.
 */
public class DynamicFieldsFragment extends Fragment {
    public final AttributeMap attributeMap = new AttributeMap();
    public AttributeGroup group;
    public final List<EditText> inputs = new ArrayList<>();

    /**
     * Puts one section fragment per group into the container, each in a frame whose id is 10 + the group's
     * index; a section already there stays, with what was typed into it.
     */
    public static void bind(FragmentActivity activity, LinearLayout container, List groups) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (int i = 0; i < groups.size(); i++) {
            int id = 10 + i;
            if (container.findViewById(id) != null && fragmentManager.findFragmentById(id) != null) {
                continue;
            }
            FrameLayout frame = new FrameLayout(activity);
            frame.setId(id);
            container.addView(frame);
            DynamicFieldsFragment fragment = new DynamicFieldsFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("group", (AttributeGroup) groups.get(i));
            fragment.setArguments(arguments);
            fragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        group = BundleUtils.getSerializable(getArguments(), "group", AttributeGroup.class);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(group.title);
        layout.addView(title);
        inputs.clear();
        for (String[] field : group.fields) {
            TextView label = new TextView(getContext());
            label.setText(field[1]);
            layout.addView(label);
            EditText input = new EditText(getContext());
            input.setText(field[2]);
            input.setTag(field[0]);
            inputs.add(input);
            layout.addView(input);
        }
        return layout;
    }

    public void collectValues() {
        for (EditText input : inputs) {
            String value = input.getText().toString().trim();
            if (value.isEmpty()) {
                attributeMap.attributes.remove((String) input.getTag());
            } else {
                attributeMap.put((String) input.getTag(), value);
            }
        }
    }
}
