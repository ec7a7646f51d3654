/*
 * Handles three kinds of clicks on SelectBuildTypeActivity, chosen by the action code given at
 * construction. Action 0 shows a fixed list of four default build types and action 1 shows the
 * activity's own buildTypes array. Both swap the two buttons' backgrounds and set the analytics
 * defaultBuildTypes flag. Any other action opens an empty CustomUrlFragment dialog.
 */
package app.buildtype;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;

import com.drarivia.android.careview.R;
import app.resources.CareBaseApplication;

/**
 * BuildTypeClickListener is responsible for handling click events for http buttons.
 * if http button is clicked it shows all the default custom built in this app
 * if https button is clicked it shows all the api created by user.
 * Implements OnClick Listener interface.
 */
public final class BuildTypeClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 for the default types, 1 for the activity's types, any other
     * value for entering a new address.
     */
    public final int action;

    public final SelectBuildTypeActivity activity;

    public BuildTypeClickListener(SelectBuildTypeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {

                CareBaseApplication.application.getAnalytics().defaultBuildTypes = true;
                activity.httpButton.setBackgroundResource(R.drawable.button_sign_in);
                activity.httpsButton.setBackgroundResource(R.drawable.grey_button);
                // Each click builds a new adapter, so BuildTypeAdapter recomputes its highlight
                // against these four names.
                activity.buildTypeAdapter = new BuildTypeAdapter(activity, activity, R.layout.activity_select_buildtype_row, new String[]{"stg", "dev", "uat1", "release"});
                activity.buildTypeList.setAdapter(activity.buildTypeAdapter);
                break;
            }
            case 1: {
                // BuildTypeAdapter calls equals on each element of this array, so it must not
                // contain nulls.
                activity.buildTypeAdapter = new BuildTypeAdapter(activity, activity, R.layout.activity_select_buildtype_row, activity.buildTypes);
                activity.buildTypeList.setAdapter(activity.buildTypeAdapter);
                CareBaseApplication.application.getAnalytics().defaultBuildTypes = false;
                activity.httpButton.setBackgroundResource(R.drawable.grey_button);
                activity.httpsButton.setBackgroundResource(R.drawable.button_sign_in);
                break;
            }
            default: {
                Bundle bundle = new Bundle();
                activity.pendingFlag = true;
                // ISEDITABLE false makes CustomUrlFragment open with empty fields and an editable
                // name field.
                bundle.putBoolean("ISEDITABLE", false);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                CustomUrlFragment dialog = new CustomUrlFragment();
                dialog.setArguments(bundle);
                dialog.show(supportFragmentManager, "CustomUrlFragment");
                break;
            }
        }

    }

}
