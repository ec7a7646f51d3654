/*
 * Inflates the hired contacts layout and fills its name, phone and e-mail fields from the
 * HireProviderData serialized in the fragment's arguments.
 */
package hiring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarivia.sdk.caremodules.provider.HireProviderData;

import compat.BundleUtils;

import resources.ResourceIds;
import resources.ResourceLayouts;

/** The hired caregiver's contact details (HIRE_PROVIDER_DATA): name, phone and e-mail. */
public final class HiredContactsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceLayouts.hired_contacts_fragment, container, false);
        // With no arguments, or no HIRE_PROVIDER_DATA in them, data stays null.
        HireProviderData data = getArguments() == null ? null
                : BundleUtils.getSerializable(getArguments(), "HIRE_PROVIDER_DATA", HireProviderData.class);
        // When data is null, the three text views keep whatever the layout gives them.
        if (data != null) {
            ((TextView) view.findViewById(ResourceIds.hired_name)).setText(data.name);
            ((TextView) view.findViewById(ResourceIds.hired_phone)).setText(data.phone);
            ((TextView) view.findViewById(ResourceIds.hired_email)).setText(data.email);
        }
        return view;
    }
}
