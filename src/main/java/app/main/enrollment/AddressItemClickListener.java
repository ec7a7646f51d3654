package app.main.enrollment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.drarivia.enrollment.CollectLocationActivity;

/** A suggested street picked: the field takes it, and the step asks for the rest of the address to confirm. */
public final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    public final CollectLocationActivity activity;
    public final AutoCompleteTextView field;

    public AddressItemClickListener(CollectLocationActivity activity, AutoCompleteTextView field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        field.setText(String.valueOf(parent.getItemAtPosition(position)));
        activity.showAddressConfirm();
    }
}
