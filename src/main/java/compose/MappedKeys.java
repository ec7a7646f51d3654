/*
 * Each constant is a static final computed once, when the class is initialized, by passing an
 * Android KeyEvent code to AppComponentHolder.keyOf, so a change to keyOf changes every value
 * here. The class has nothing besides these constants. The letter constants use the letter keys'
 * codes. PASTE_KEY and CUT_KEY use the keyboard's dedicated paste and cut keys.
 */
package compose;

import android.view.KeyEvent;

import app.db.AppComponentHolder;

/**
 * The keys the text-field key mapping of ResponseReceiver tests for, each as the Compose key
 * value (AppComponentHolder.keyOf) of its Android key code.
 */
public final class MappedKeys {
    public static final long SELECT_ALL_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_A);
    public static final long COPY_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_C);
    /**
     * This uses the H letter key's code, not a delete key. BACKSPACE and DELETE below cover the
     * dedicated keys.
     */
    public static final long DELETE_BACK_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_H);
    /**
     * This pairs with PASTE_KEY below: this one is the V letter key, that one the dedicated paste
     * key. CUT_SHORTCUT_KEY and CUT_KEY pair the same way.
     */
    public static final long PASTE_SHORTCUT_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_V);
    public static final long CUT_SHORTCUT_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_X);
    public static final long UNDO_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_Z);
    public static final long DESELECT_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_BACKSLASH);
    public static final long DIRECTION_LEFT = AppComponentHolder.keyOf(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long DIRECTION_RIGHT = AppComponentHolder.keyOf(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long DIRECTION_UP = AppComponentHolder.keyOf(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DIRECTION_DOWN = AppComponentHolder.keyOf(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long PAGE_UP = AppComponentHolder.keyOf(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PAGE_DOWN = AppComponentHolder.keyOf(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long MOVE_HOME = AppComponentHolder.keyOf(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long MOVE_END = AppComponentHolder.keyOf(KeyEvent.KEYCODE_MOVE_END);
    public static final long INSERT_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_INSERT);
    public static final long ENTER = AppComponentHolder.keyOf(KeyEvent.KEYCODE_ENTER);
    /**
     * Android names the backspace key KEYCODE_DEL. The key that deletes forward is
     * KEYCODE_FORWARD_DEL, which DELETE uses.
     */
    public static final long BACKSPACE = AppComponentHolder.keyOf(KeyEvent.KEYCODE_DEL);
    public static final long DELETE = AppComponentHolder.keyOf(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long PASTE_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_PASTE);
    public static final long CUT_KEY = AppComponentHolder.keyOf(KeyEvent.KEYCODE_CUT);
    public static final long TAB = AppComponentHolder.keyOf(KeyEvent.KEYCODE_TAB);
}
