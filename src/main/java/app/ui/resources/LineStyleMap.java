/*
 * Fills a table indexed by DashStyle ordinal: DASHED gets 1, SOLID gets 2, other ordinals keep 0,
 * and a NoSuchFieldError just skips that entry.
 */
package app.ui.resources;

public abstract class LineStyleMap {
    // Maps DashStyle ordinals to switch case indices.
    public static final int[] $SwitchMap$resources$DashStyle;

    static {
        int[] map = new int[DashStyle.values().length];
        try {
            map[DashStyle.DASHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DashStyle.SOLID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$resources$DashStyle = map;
    }
}
