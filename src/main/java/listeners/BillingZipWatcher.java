package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.CareTextBlock;

/**
 * Text watcher by kind. Kind 17: a CareTextBlock's edit field; what is typed becomes the block's
 * value.
 */
public final class BillingZipWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public BillingZipWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 17) {
            ((CareTextBlock) owner).value = s.toString();
        }
    }
}
