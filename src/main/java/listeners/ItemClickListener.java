package listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;

import app.featureflag.ServerTypeStore;

/**
 * Click on a row, kind 1. In the build-type list (SelectBuildTypeActivity) the tapped server type
 * is kept as the one the app talks to and the list is redrawn to highlight it. On the rate row of
 * PaymentRateActivity the row's field takes the focus, with the caret after the amount and the
 * keyboard shown.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
    public final Object target;
    public final int kind;
    public final EditText field;

    public ItemClickListener(Object target, int kind) {
        this(target, kind, null);
    }

    public ItemClickListener(Object target, int kind, EditText field) {
        this.target = target;
        this.kind = kind;
        this.field = field;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectBuildTypeActivity activity = (SelectBuildTypeActivity) target;
        String serverType = (String) activity.buildTypeList.getItemAtPosition(position);
        ServerTypeStore.preferences().edit().putString(ServerTypeStore.KEY, serverType).apply();
        activity.buildTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) target;
        field.requestFocus();
        if (field.getText() != null) {
            field.setSelection(field.getText().length());
        }
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
