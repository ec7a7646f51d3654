/*
 * Entry screen of provider sign-up: it resets the shared enrollment, draws edge to edge under a
 * transparent status bar, and opens ProviderSignUpActivity when the sign-up view reports loading.
 */
package com.drarivia.enrollment.hoopla

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer

import app.common.R
import app.member.EnrollmentManager
import app.base.BaseActivity

import kotlinx.android.synthetic.main.activity_provider_sign_up_intro.*

class ProviderSignUpIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EnrollmentManager.singleton().reset()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = getWindow().getDecorView()
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_provider_sign_up_intro)

        back_arrow.setOnClickListener { onBackPressed() }
        // Each true value from isLoading starts another sign-up activity, and false is ignored;
        // the observer is tied to this activity's lifecycle.
        sign_up.isLoading.observe(this, Observer<Boolean> { clicked ->
            if (clicked) ProviderSignUpActivity.start(this)
        })
    }

    companion object
}
