/*
 * Maps SwipeSide ordinals to 1-based switch cases, LEFT 1, RIGHT 2 and BOTH 3. A constant missing
 * at run time leaves its slot at 0.
 */
package app.ui.resources;

public abstract class SwipeSideOrdinalMap {
    public static final int[] $SwitchMap$app$ui$resources$SwipeSide;

    static {
        int[] values = new int[SwipeSide.values().length];
        try {
            values[SwipeSide.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[SwipeSide.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[SwipeSide.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$resources$SwipeSide = values;
    }
}
