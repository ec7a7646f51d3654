/*
 * Holds a telephone number and passes it to openDialer once permission is granted.
 */
package com.drarivia.member.view.profile

import android.content.Context
import app.care.core.ui.base.PermissionGrantedListener
import y2.x.l

class CallPermissionListener(private val telNo: String) : PermissionGrantedListener() {

    override fun setPermissionGranted(context: Context) {
        // The context must be an Activity, or the cast throws.
        l.openDialer(context as android.app.Activity, telNo)
    }

}
