package com.drarivia.testharness.hoopla;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.testharness.patternlib.TestHarnessBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.attribute.HooplaHarnessClickListener;
import app.attribute.TestHarnessClickListener;
import app.ui.ids.LayoutRes;
import app.ui.ids.ViewIds;
import app.ui.resources.AvatarCompanion;
import app.ui.resources.ChoiceItem;

/**
 * The Hoopla components' menu of the gallery: one row per component page, each opened through
 * TestHarnessClickListener (actions 0-29) or HooplaHarnessClickListener (actions 0-14), whose
 * action codes follow the order of the rows.
 */
public class HooplaTestHarnessActivity extends TestHarnessBaseActivity {
    /** The harness's companion: opens this screen (AvatarCompanion kind 0). */
    public static final AvatarCompanion Companion = new AvatarCompanion(0, 0);

    static final String[] COMPONENTS = {"Colors", "Radio Button", "Under Over: Tender Surface",
            "Under Over: Fresh Backdrop", "Under Over: Happy Surface", "Under Over: Trust Backdrop",
            "Check Box", "Calendar", "Dot Slider", "Step Progress Bar", "Pop Overs", "Typography",
            "UI Elements", "Dorra Via", "Time Slots", "Time Slots 2", "Large Button", "Alert Popovers",
            "Fab", "Avatar", "Snackbar", "Horizontal Calendar", "Buttons", "Tab Layout", "Switch",
            "Banner", "Divider", "Chips", "Cards", "Rating"};

    static final String[] HOOPLA_COMPONENTS = {"Sticky Button", "Vertical Selection", "Lottie Animation",
            "Pill Slider", "Tab Material", "Toast", "Add Button: No Limit", "Add Button: With Limit",
            "Add Button: Single Select", "Range Selector", "Ruler Slider", "Text Input", "Multi Selector",
            "Weekly Schedule", "Stepper"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_hoopla_testharness);
        setTitle("Hoopla Test Harness");
        LinearLayout list = findViewById(ViewIds.container);
        // The layout's own pop-overs row (the under-over pages show this layout and open it) takes its place in order.
        TextView popOvers = findViewById(ViewIds.hooplaPopOvers);
        list.removeView(popOvers);
        for (int i = 0; i < COMPONENTS.length; i++) {
            TextView row = COMPONENTS[i].equals(popOvers.getText().toString()) ? popOvers : new TextView(this);
            list.addView(row(row, COMPONENTS[i], new TestHarnessClickListener(this, i)));
        }
        for (int i = 0; i < HOOPLA_COMPONENTS.length; i++) {
            list.addView(row(new TextView(this), HOOPLA_COMPONENTS[i], new HooplaHarnessClickListener(this, i)));
        }
    }

    private TextView row(TextView row, String label, View.OnClickListener listener) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(label);
        row.setOnClickListener(listener);
        return row;
    }

    /** The add-button popovers' sample list (more than ten items, so the limit shows). */
    public static List<ChoiceItem> getSampleItems() {
        String[] names = {"Arts and crafts", "Baking", "Cooking", "Dancing", "Drawing", "Gardening",
                "Hiking", "Music", "Reading", "Sports", "Swimming", "Travel"};
        List<ChoiceItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new ChoiceItem(String.valueOf(i), names[i]));
        }
        return items;
    }
}
