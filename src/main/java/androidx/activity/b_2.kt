package androidx.activity

import android.content.Context
import android.hardware.Camera
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.resources.AppContextHolder
import app.resources.CareBaseApplication
import app.attributes.AttributeAddPopover
import app.attributes.DropDownPopoverFragment
import app.attributes.ProgressAttributeHandler
import app.base.BaseActivity
import app.capture.CameraHandlerThread
import com.drarivia.patternlib.AutoCompleteTextDialog
import com.drarivia.patternlib.CareAutoCompleteTextView
import com.drarivia.patternlib.R
import com.drarivia.patternlib.hoopla.DescriptiveButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import app.member.ApiResponseHandler
import app.member.EnrollmentManager
import app.member.SessionState
import app.media.photo.VideoCameraThread
import dialogs.Dismissible
import app.datemask.ErrorClearWatcher

/**
 * The app's small posted tasks, one per kind [z], each on its own target [A].
 *
 * Kinds 0-2, 4-9, 27, 28 and the last branch held library internals merged into this class
 * (AppCompat menu invalidation, Compose hover-exit and accessibility-diff runs on the internal
 * AndroidComposeView, fragment transition visibility, Room's auto-close, FCM's queued preference
 * writes and wake-lock release); only those libraries' own code constructs them, and the real
 * libraries run that code, so those kinds are not kept here. Kinds 13, 18, 20, 21, 25 and 26 worked
 * on other versions of app classes (a progress-bar fragment, the text-field debounce, the range
 * selector's ghost margins, the tab pager, the message dialog, a service adapter) that nothing
 * constructs with these kinds; the classes present do that work themselves (kind 16 is the
 * progress step, RangeSelector posts its own margin update), so those kinds are not kept either.
 */
class b_2(
    @JvmField val A: Any,
    @JvmField val z: Int,
) : Runnable {
    override fun run() {
        // z picks both the cast applied to A and the action, so each instance must pair z with the
        // matching type, or the cast throws ClassCastException. Any z without its own branch does
        // nothing.
        when (z) {
            // Both ids share this branch, and onCameraOpened runs after the open call returns.
            10, 11 -> {
                val thread = A as CameraHandlerThread
                when (thread.variant) {
                    0 -> thread.camera = Camera.open(thread.facing)
                    else -> thread.camera = Camera.open(thread.facing)
                }
                thread.notifyWaiter()
            }
            12 -> {
                val thread = A as VideoCameraThread
                // The camera is assigned before notify, so a thread woken from wait() on this
                // object reads the opened camera. notify() requires the monitor, or it throws
                // IllegalMonitorStateException.
                thread.camera = Camera.open(thread.cameraId)
                synchronized(thread) {
                    (thread as java.lang.Object).notify()
                }
            }
            14 -> {
                val popover: Dismissible = A as AttributeAddPopover
                popover.dismiss()
            }
            15 -> {
                val popover: Dismissible = A as DropDownPopoverFragment
                popover.dismiss()
            }
            16 -> {
                val progressAttributeHandler = A as ProgressAttributeHandler
                progressAttributeHandler.stepProgressBar.setCurrentValue(
                    progressAttributeHandler.attributeProgressBar.mValue
                )
            }
            17 -> {
                val prt: Fragment = A as AutoCompleteTextDialog
                val et: EditText? = prt.view?.findViewById<CareAutoCompleteTextView>(R.id.auto_complete_text_view)
                // A missing "value" argument counts as empty, which puts the cursor at index 0.
                val currentText = prt.arguments?.getString("value") ?: ""
                et?.setSelection(currentText.length)
                val imm =
                    prt.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
            }
            19 -> {
                val descriptiveButton = A as DescriptiveButton
                descriptiveButton.setSelected(false)
                descriptiveButton.selectedLiveData.value = false
            }
            22 -> {
                val watcher = A as ErrorClearWatcher
                val elapsed = System.currentTimeMillis() - watcher.lastEditTime
                // The error is shown only once about delayMillis minus 500 ms have passed since
                // the last edit; an edit made more recently suppresses it. With delayMillis =
                // 1500, it needs elapsed > 1000.
                if (elapsed > watcher.delayMillis - 500) {
                    val input = watcher.inputRef.get() as CareTextInput?
                    input?.showValidationError()
                }
            }
            23 -> {
                val task = A as CareBaseApplication
                val ref = task.activityRef
                val topActivity: BaseActivity? = ref?.get() as BaseActivity?
                if (topActivity != null && topActivity.stopped && task.currentActivity == null) {
                    task.pushCheckPending = true
                    if (CareBaseApplication.canShowFeature()) {
                        ApiResponseHandler.requestAccountSync(task.backgroundTask, io.sentry.util.a_2(4))
                    }
                    // The context provider has to be available at this point.
                    AppContextHolder.instance.contextProvider!!
                    // The checked flag is reset only when no enrollment is in progress.
                    if (EnrollmentManager.getInstance().checked &&
                        !(SessionState.getInstance() as SessionState).isEnrolling()
                    ) {
                        EnrollmentManager.getInstance().checked = false
                    }
                }
            }
        }
    }
}
