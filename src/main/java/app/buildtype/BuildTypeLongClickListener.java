/*
 * Opens CustomUrlFragment in edit mode when a list row is long-pressed. The row's text serves as a
 * prefix for keys that read the saved address and key from the application preferences. These
 * values are passed to the dialog as arguments.
 */
package app.buildtype;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;

import app.featureflag.FeatureFlagAnalytics;
import app.resources.CareBaseApplication;

public final class BuildTypeLongClickListener implements AdapterView.OnItemLongClickListener {

    public final SelectBuildTypeActivity activity;

    public BuildTypeLongClickListener(SelectBuildTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapter, View view, int position, long id) {
        // Rows at position 11 or below do nothing; both paths return false, so the long press is
        // not reported as consumed.
        if (position > 11) {
            // pendingFlag is set to true just before it is read into selectedFlag, so ISEDITABLE
            // is true here and the dialog locks its name field.
            activity.pendingFlag = true;
            String url = (String) activity.buildTypeList.getItemAtPosition(position);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FeatureFlagAnalytics analytics = CareBaseApplication.application.getAnalytics();
            Boolean selectedFlag = activity.pendingFlag;
            analytics.getClass();
            Bundle bundle = new Bundle();
            // Keys are the row text plus "URL" or "API". For a row "myuat" they are "myuatURL" and
            // "myuatAPI", and "" is used when a key is absent.
            String someString = CareBaseApplication.application.getPreferences().getString(url + "URL", "").toString();
            bundle.putString("EDIT_LOCALURL", someString);
            String someString1 = CareBaseApplication.application.getPreferences().getString(url + "API", "").toString();
            bundle.putString("EDIT_APIKEY", someString1);
            bundle.putString("URL_NAME", url);
            bundle.putBoolean("ISEDITABLE", selectedFlag);
            CustomUrlFragment dialog = new CustomUrlFragment();
            dialog.setArguments(bundle);
            dialog.show(supportFragmentManager, "CustomUrlFragment");
            return false;
        }
        return false;
    }
}
