package bgcui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.BarrelSelectorDialog;

/** Writes the date picked on a birthday picker (year, month, day) into its field as MM/dd/yyyy. */
public final class DateTextObserver implements Observer<BarrelSelectorDialog.Value> {
    public final TextView field;

    public DateTextObserver(TextView field) {
        this.field = field;
    }

    @Override
    public void onChanged(BarrelSelectorDialog.Value value) {
        field.setText(value.getSecond() + "/" + value.getThird() + "/" + value.getFirst());
    }
}
