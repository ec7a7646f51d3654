/*
 * Holds a row's view binding so onBindViewHolder can reach the row's views without lookups; the
 * binding's root becomes the holder's item view.
 */
package app.dorravia;

import app.logging2.FeatureFlagComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class StepViewHolder extends RecyclerView.ViewHolder {
    public final FeatureFlagComponent binding;

    public StepViewHolder(FeatureFlagComponent featureFlagComponent) {
        super(featureFlagComponent.getRoot());
        this.binding = featureFlagComponent;
    }
}
