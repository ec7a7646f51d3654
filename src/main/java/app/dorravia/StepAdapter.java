/*
 * Binds a list of StepItem objects into numbered step rows for a RecyclerView. onCreateViewHolder
 * inflates one row, finds its index, line, title and description views, saves each text view's
 * layout colours as tags and wraps the views in a StepViewHolder. onBindViewHolder then fills the
 * row from the item at that position. An item's colour strings override the defaults, and when a
 * colour is absent the saved tag is restored, so a recycled row drops an earlier item's styling.
 * The items list is read on every count and bind, so it must not change without notifying the
 * adapter.
 */
package app.dorravia;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.logging2.FeatureFlagComponent;
import app.ui.resources.ColorIds;
import c9.RecordingTimer;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import app.util.compose.ComposeUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used during binding to resolve the default fill colour and corner radius.
     */
    public final Context context;
    /**
     * Holds StepItem objects; each bind casts its element to StepItem, so an element of any other
     * type throws ClassCastException.
     */
    public final ArrayList items;

    public StepAdapter(Context context, ArrayList items) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // The constructor does not check items, so a null list throws NullPointerException here.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns StepViewHolder instances.
        StepViewHolder stepViewHolder = (StepViewHolder) holder;
        ArrayList items = this.items;
        // Only the final position counts as last: with three items, position 2 gives true and
        // positions 0 and 1 give false.
        boolean isLast = position != items.size() - 1 ? false : true;
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        StepItem stepItem = (StepItem) item;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The default fill is turned into a hex string so that it goes through the same parseColor
        // path as item colours; an opaque colour 0xFF2196F3 becomes "#ff2196f3".
        String color = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorIds.care_blue));
        float cornerRadius = ResourcesCompat.getFloat(context.getResources(), RecordingTimer.dorravia_item_index_shape_border_default_float);
        String backgroundColor = stepItem.backgroundColor;
        // An item colour must be a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; any other string throws IllegalArgumentException during binding.
        if (backgroundColor != null) {
            color = backgroundColor;
        }
        Float itemCornerRadius = stepItem.cornerRadius;
        if (itemCornerRadius != null) {
            cornerRadius = itemCornerRadius.floatValue();
        }
        FeatureFlagComponent binding = stepViewHolder.binding;
        TextView indexText = (TextView) binding.indexView;
        // Step numbers are one-based, so position 0 shows "1".
        indexText.setText(String.valueOf(position + 1));
        String indexColor = stepItem.indexColor;
        if (indexColor != null) {
            // With no index colour the text colour is reset to the layout default kept at
            // creation, so a recycled view does not keep the colour from a previous item.
            indexText.setTextColor(Color.parseColor(indexColor));
        } else {
            indexText.setTextColor((ColorStateList) indexText.getTag(ViewIds.dorravia_item_index_text));
        }
        View indexView = (TextView) binding.indexView;
        int parseColor = Color.parseColor(color);
        // A new drawable on each bind gives every row its own shape, so one row's colour or radius
        // never changes another row.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(parseColor);
        indexView.setBackground(gradientDrawable);
        View lineView = binding.lineView;
        // The connector line uses the same fill colour as the index badge.
        lineView.setBackgroundColor(Color.parseColor(color));
        // The last row has no line to a following step.
        lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        TextView titleText = (TextView) binding.titleView;
        titleText.setText(stepItem.title);
        String titleColor = stepItem.titleColor;
        if (titleColor != null) {
            titleText.setTextColor(Color.parseColor(titleColor));
        } else {
            titleText.setTextColor((ColorStateList) titleText.getTag(ViewIds.dorravia_item_title));
        }
        TextView descriptionText = (TextView) binding.descriptionView;
        String description = stepItem.description;
        // Empty text clears any description left from the previous item that used this row.
        descriptionText.setText(description != null ? description : "");
        // A missing description still keeps its space in the layout.
        descriptionText.setVisibility(description == null ? View.INVISIBLE : View.VISIBLE);
        String descriptionColor = stepItem.descriptionColor;
        // The colour override applies only while the description is shown; a hidden description
        // falls back to the saved default.
        if (descriptionColor != null && descriptionText.getVisibility() == View.VISIBLE) {
            descriptionText.setTextColor(Color.parseColor(descriptionColor));
        } else {
            descriptionText.setTextColor((ColorStateList) descriptionText.getTag(ViewIds.dorravia_item_description));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView adds the row to itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.hoopla_dorravia_item, recyclerView, false);
        // viewId always holds the id being looked up, so after a failed lookup it names the view
        // that is missing.
        int viewId = ViewIds.dorravia_item_description;
        TextView descriptionView = (TextView) ComposeUtils.findViewByIdRecursive(viewId, inflate);
        if (descriptionView != null) {
            viewId = ViewIds.dorravia_item_index_text;
            TextView indexView = (TextView) ComposeUtils.findViewByIdRecursive(viewId, inflate);
            if (indexView != null) {
                viewId = ViewIds.dorravia_item_line;
                View lineView = ComposeUtils.findViewByIdRecursive(viewId, inflate);
                if (lineView != null) {
                    viewId = ViewIds.dorravia_item_title;
                    TextView titleView = (TextView) ComposeUtils.findViewByIdRecursive(viewId, inflate);
                    if (titleView != null) {
                        // Each text view's original colours are stored under that view's own id as
                        // the tag key, and binding reads them back to undo per-item overrides.
                        indexView.setTag(ViewIds.dorravia_item_index_text, indexView.getTextColors());
                        titleView.setTag(ViewIds.dorravia_item_title, titleView.getTextColors());
                        descriptionView.setTag(ViewIds.dorravia_item_description, descriptionView.getTextColors());
                        FeatureFlagComponent featureFlagComponent = new FeatureFlagComponent((ConstraintLayout) inflate, descriptionView, indexView, lineView, titleView, 9);
                        return new StepViewHolder(featureFlagComponent);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource, for
        // example the title id if only the title is missing.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
