/*
 * Holds the settings for drawing a tab bar: labels, icons and badges, the selected tab, whether
 * changes animate, a limit, and separate text styling for selected and unselected tabs. The
 * constructor rejects only nulls. It checks no index range or list length and keeps the caller's
 * own lists, so later changes to them show through.
 */
package app.tabbar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TabBarConfig {
    public final boolean animated;
    public final ArrayList badges;
    public final ArrayList icons;
    public final ArrayList labels;
    public final int limit;
    public final int selectedIndex;
    public final TypefaceSwitch selectedTextConfigurations;
    public final TypefaceSwitch unselectedTextConfigurations;

    public TabBarConfig(ArrayList labels, ArrayList icons, int selectedIndex, boolean animated, ArrayList badges, int limit, TypefaceSwitch selectedTextConfigurations, TypefaceSwitch unselectedTextConfigurations) {
        Intrinsics.checkNotNullParameter(labels, "labels");
        Intrinsics.checkNotNullParameter(icons, "icons");
        Intrinsics.checkNotNullParameter(badges, "badges");
        Intrinsics.checkNotNullParameter(selectedTextConfigurations, "selectedTextConfigurations");
        Intrinsics.checkNotNullParameter(unselectedTextConfigurations, "unselectedTextConfigurations");
        this.labels = labels;
        this.icons = icons;
        this.selectedIndex = selectedIndex;
        this.animated = animated;
        this.badges = badges;
        this.limit = limit;
        this.selectedTextConfigurations = selectedTextConfigurations;
        this.unselectedTextConfigurations = unselectedTextConfigurations;
    }
}
