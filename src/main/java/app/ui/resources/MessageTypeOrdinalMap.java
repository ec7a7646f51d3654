/*
 * Maps each MessageType ordinal to a 1-based case number for switch statements, filled once when
 * the class loads. Each assignment is guarded separately, so a constant that is missing at run
 * time leaves its slot at 0 instead of failing class loading.
 */
package app.ui.resources;

public abstract class MessageTypeOrdinalMap {
    public static final int[] $SwitchMap$app$ui$resources$MessageType;

    static {
        // Sized from the enum's values at load time, so there is one slot per constant.
        int[] values = new int[MessageType.values().length];
        try {
            values[MessageType.INFORMATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[MessageType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[MessageType.ALERT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[MessageType.CONFIRMATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[MessageType.TIPS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$resources$MessageType = values;
    }
}
