package com.drarivia.matching.ui.hiring.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.drarivia.sdk.caremodules.provider.HireProviderData;
import app.base.BaseActivity;

import hiring.HiredContactsFragment;

import compat.BundleUtils;

import resources.ResourceIds;
import resources.ResourceLayouts;

/**
 * Hosts HiredContactsFragment and passes it the HIRE_PROVIDER_DATA extra from the intent.
 */
public class HiredContactActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.activity_hire_contacts);
        setTitle("");
        // A missing extra is forwarded as-is, so the fragment sees the same value under the same
        // key.
        HireProviderData hireProviderData = BundleUtils.getSerializableExtra(getIntent(), "HIRE_PROVIDER_DATA", HireProviderData.class);
        HiredContactsFragment hiredContactsFragment = new HiredContactsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("HIRE_PROVIDER_DATA", hireProviderData);
        hiredContactsFragment.setArguments(arguments);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // The fragment is added into hiring_contacts_activity_root with no tag.
        backStackRecord.add(ResourceIds.hiring_contacts_activity_root, hiredContactsFragment, null);
        // The commit does not allow state loss. The fragment is added only on the
        // first create; after recreation the restored fragment is kept.
        if (bundle == null) {
            backStackRecord.commit();
        }
    }
}
