/*
 * Wraps a text that compares equal to a String with the same text, or to another StringValue with
 * the same non-empty text.
 */
package selection;

import android.text.TextUtils;

public final class StringValue {

    public String text;

    public final String getText() {
        String text = this.text;
        // Empty and null text both come back as null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof String) {
            String str = (String) obj;
            String text = this.text;
            // A null text matches no String.
            if (text != null) {
                return text.equals(str);
            }
            return false;
        } else if (obj instanceof StringValue) {
            if (!TextUtils.isEmpty(((StringValue) obj).text)) {
                return ((StringValue) obj).text.equals(text);
            }
            // A value without text matches no other value.
            return false;
        } else {
            return super.equals(obj);
        }
    }
}
