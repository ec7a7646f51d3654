/*
 * A dialog for entering or editing a named local address and API key. onCreateView inflates the
 * layout and finds the three text fields and two buttons. When the ISEDITABLE argument is true, it
 * fills the fields from EDIT_LOCALURL, EDIT_APIKEY and URL_NAME and locks the name field.
 * onViewCreated then attaches CustomUrlClickListener to OK and Cancel, and that listener reads and
 * writes the public fields here.
 */
package app.buildtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.drarivia.android.careview.R;
import app.res.ViewIds;

/**
 * CustomUrlFragment is responsible for creating fragments to handle custom AppBuild.
 */
public class CustomUrlFragment extends DialogFragment {

    /**
     * The root of the inflated layout; CustomUrlClickListener animates it after a valid OK.
     */
    public View rootView;
    /**
     * url, apiKey and urlName are filled from the text fields when OK is pressed, and Cancel sets
     * url and apiKey to null.
     */
    public String url;
    public String apiKey;
    public EditText urlEditText;
    public EditText apiKeyEditText;
    public Button okButton;
    public Button cancelButton;
    public String urlName;
    public EditText nameEditText;
    /**
     * BuildTypeClickListener passes false and BuildTypeLongClickListener passes true for this
     * argument.
     */
    public boolean editable;
    public String editLocalUrl;
    public String editApiKey;

    /**
     * Creates a View hierarchy for Enter Addres dialog.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_api_fragment, null);
        okButton = rootView.findViewById(ViewIds.custom_buildtype_Ok);
        urlEditText = rootView.findViewById(ViewIds.editText_customUrl);
        cancelButton = rootView.findViewById(ViewIds.custom_buildtype_cancel);
        apiKeyEditText = rootView.findViewById(ViewIds.editText_customApiKey);
        nameEditText = rootView.findViewById(ViewIds.editText_ApiName);
        // Arguments must be set before the dialog is shown, as both listeners do, or
        // getArguments() returns null and this line throws.
        editable = getArguments().getBoolean("ISEDITABLE");
        if (editable) {
            editLocalUrl = getArguments().getString("EDIT_LOCALURL");
            editApiKey = getArguments().getString("EDIT_APIKEY");
            urlName = getArguments().getString("URL_NAME");
            urlEditText.setText(editLocalUrl);
            apiKeyEditText.setText(editApiKey);
            nameEditText.setText(urlName);
            // Removing the key listener makes the name read-only, because the row name is the
            // prefix of the preference keys read in BuildTypeLongClickListener.
            nameEditText.setKeyListener(null);
            getDialog().setTitle("Update local address fields");
        } else
            getDialog().setTitle("Enter local address fields");
        return rootView;
    }

    /**
     * Sets click listener to Ok and Cancel button.
     */

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons were found in onCreateView, so these listeners rely on it having run first.
        okButton.setOnClickListener(new CustomUrlClickListener(this, 0));
        cancelButton.setOnClickListener(new CustomUrlClickListener(this, 1));
    }
}
