/*
 * Hosts a Compose screen driven by an activity-scoped OnboardingViewModel. onCreate attaches the
 * back-press callback, observes the view model's events and results through EmbeddedStateHandler,
 * builds the web and file-chooser clients, and then sets the Compose content. The shakeDetector
 * listener is registered in onResume and unregistered in onPause, both only when isDebugBuild()
 * returns true. The helper that holds it is dropped in onDestroy.
 */
package com.drarivia.embedded.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.m0_2
import androidx.lifecycle.ViewModelLazy
import app.base.BaseActivity
import app.deeplink2.WebState
import binding.AddButtonBinding
import callbacks.Callback
import app.capture.FunctionObserver
import compose.ScreenContent
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import debug.DebugDashboardFragment
import lambdas.ActivityLazyInitializer
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.embedded.ui.DefaultViewModelFactoryProvider
import app.embedded.ui.EmbeddedStateHandler
import app.embedded.ui.OnboardingViewModel
import webview2.FileChooserClient
import webview2.InspectingWebViewClient

class WebEmbeddedActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on the first read of value through getViewModel and kept in this activity's
     * viewModelStore, so the same instance outlives configuration changes.
     */
    private val viewModel = ViewModelLazy(
        OnboardingViewModel::class,
        { viewModelStore },
        DefaultViewModelFactoryProvider(this),
        { defaultViewModelCreationExtras },
    )

    /**
     * Both clients stay null until onCreate assigns them, so any code that reads them earlier sees
     * null.
     */
    var webContent: InspectingWebViewClient? = null
    var resultHandler: FileChooserClient? = null
    private var sensorHelper: DebugDashboardFragment? = null
    val helper = AddButtonBinding(this)
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; every result is handed to Callback.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartForResultContract(), Callback(this, 13))
    private val backPressedCallback = m0_2(this)

    private val deferredInit = lazy(ActivityLazyInitializer(this, 2))

    val getViewModel: OnboardingViewModel
        get() {
            return viewModel.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is started and are removed when it is destroyed.
        getViewModel.events.observe(this,
            FunctionObserver(EmbeddedStateHandler(this, 0),
                12))
        getViewModel.results.observe(this,
            FunctionObserver(EmbeddedStateHandler(this, 1),
                12))
        sensorHelper = DebugDashboardFragment(this)
        // Reading lazyValue forces it here; the cast throws ClassCastException if the value is not
        // a WebState.
        webContent = InspectingWebViewClient(getViewModel.lazyValue.value as WebState)
        resultHandler = FileChooserClient(activityLauncher)
        setContent(null,
            composableLambdaInstance(
                1505171179,
                true,
                ScreenContent(this, 13)) as @Composable () -> Unit)
    }

    override fun onDestroy() {
        // Once this is null, the null checks in onPause and onResume skip all sensor work.
        sensorHelper = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val helper = sensorHelper
        if (helper != null && com.bumptech.glide.e_2.isDebugBuild()) {
            // Registration in onResume uses the same condition, so each registration is undone
            // while the activity is paused.
            helper.sensorManager.value.unregisterListener(helper.shakeDetector)
        }
    }

    override fun onResume() {
        super.onResume()
        val helper = sensorHelper
        if (helper != null && com.bumptech.glide.e_2.isDebugBuild()) {
            val detector = helper.shakeDetector
            // The listener is attached again on every resume, before the detector is registered
            // with the sensor manager.
            detector.listener = Callback(helper, 16)
            helper.sensorManager.value.registerListener(detector, helper.sensor.value, 3)
        }
    }
}
