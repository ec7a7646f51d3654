package takeover;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a takeover dialog shows, set field by field: a header image, the title and message, a dismiss text, the call
 * to action with its icon, and a footer. Colours are colour values, backgrounds drawable ids (0 for none).
 */
public final class TakeOverDialogBuilder {
    public final Context context;
    public Drawable headerImage;
    public String title;
    public int titleColor;
    public String message;
    public String dismissText;
    public int dismissTextColor;
    public int dismissBackground;
    public String actionText;
    public int actionIconPadding;
    public Drawable actionIcon;
    public int actionBackground;
    public String footerText;
    public int footerTextColor;

    public TakeOverDialogBuilder(Context context) {
        this.context = context;
    }

    public TakeOverDialog build() {
        TakeOverDialog dialog = new TakeOverDialog();
        dialog.builder = this;
        return dialog;
    }
}
