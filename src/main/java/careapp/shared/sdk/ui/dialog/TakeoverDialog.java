package careapp.shared.sdk.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * A dialog that takes over the screen with an offer, as its config gives it: an image, a title, a subtitle, a message
 * and up to three buttons. Its listener hears which button was tapped.
 */
public final class TakeoverDialog extends DialogFragment {
    public interface Listener {
        void onButtonClick(int index);
    }

    /** What the dialog shows. */
    public static final class Config {
        public List<String> buttons;
        public String title;
        public String message;
        public String subtitle;
        public int imageRes;
    }

    private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    public Config config;
    public Listener listener;

    public static TakeoverDialog newInstance(Config config) {
        TakeoverDialog dialog = new TakeoverDialog();
        dialog.config = config;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (config == null) {
            // Recreated without its config: nothing to offer.
            dismissAllowingStateLoss();
            return builder.create();
        }
        String message = TextUtils.isEmpty(config.subtitle) ? config.message : config.subtitle + "\n\n" + config.message;
        AlertDialog dialog = builder.setIcon(config.imageRes).setTitle(config.title).setMessage(message).create();
        for (int i = 0; config.buttons != null && i < Math.min(config.buttons.size(), BUTTONS.length); i++) {
            final int index = i;
            dialog.setButton(BUTTONS[i], config.buttons.get(i), (d, which) -> {
                if (listener != null) listener.onButtonClick(index);
            });
        }
        return dialog;
    }
}
