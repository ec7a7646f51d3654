/*
 * Keeps a reference to one toggle group for later use.
 */
package button;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupHolder {
    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleGroupHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.toggleGroup = materialButtonToggleGroup;
    }
}
