/*
 * Recomputes the total row after each edit: the typed amount is parsed as a double, added to the
 * activity's timeSheet.totalCharges and written as a dollar string with two decimals.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity;

/**
 * The time sheet details' additional pay field: as an amount is typed, the total row shows the sheet's charges with
 * it added (an empty field adds nothing).
 */
public final class AdditionalPayWatcher implements TextWatcher {
    public final ReviewScheduleDetailsActivity activity;
    public final NavigationItem totalPayItem;
    public final TextView nextCta;

    public AdditionalPayWatcher(ReviewScheduleDetailsActivity activity, NavigationItem totalPayItem, TextView nextCta) {
        this.activity = activity;
        this.totalPayItem = totalPayItem;
        this.nextCta = nextCta;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        double extra = 0;
        try {
            // Partial input such as "." or "-" throws NumberFormatException, which leaves extra at
            // 0, so the row falls back to the charges alone until the text parses.
            extra = text.length() == 0 ? 0 : Double.parseDouble(text.toString());
        } catch (NumberFormatException ignored) {
        }
        // Example: charges of 40.5 with 10 typed give "$50.50"; String.format uses the default
        // locale, so the decimal separator follows it.
        totalPayItem.setRightText(StyleResources.NavigationItemText_Bold_Dark,
                "$" + String.format("%.2f", activity.timeSheet.totalCharges + extra));
    }
}
