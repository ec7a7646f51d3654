/*
 * Maps FrameType ordinals to case numbers, Text 1 and Binary 2; each store is guarded, so a
 * constant missing at link time leaves its slot 0.
 */
package app.messaging;

public abstract class FrameTypeSwitchMap {
    public static final int[] $SwitchMap$u5$FrameType;

    static {
        int[] map = new int[FrameType.values().length];
        try {
            map[FrameType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FrameType.Binary.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$u5$FrameType = map;
    }
}
