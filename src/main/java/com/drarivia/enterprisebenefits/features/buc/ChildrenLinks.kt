package com.drarivia.enterprisebenefits.features.buc

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.edit.DependentInformationBottomSheetDialog

/** Opens the privacy policy at [url] in the app's web view. */
fun showPrivacyPolicy(activity: FragmentActivity, url: String) {
    activity.startActivity(Intent(activity, ComposableWebViewActivity::class.java).putExtra(ComposableWebViewActivity.URL, url))
}

/** Tells why the children's details are asked for. */
fun showChildrenInfo(activity: FragmentActivity) {
    DependentInformationBottomSheetDialog.create().show(activity.supportFragmentManager, "info")
}
