/*
 * Runs one small task per instance, picked by an integer id when run is called, with target and
 * argument cast to the types that id's branch needs. Ids 0 and 8 run a wrapped Runnable for a
 * SerialExecutor and then call scheduleNext, so its queue moves on even when the command throws.
 * The else branch also runs a wrapped Runnable, then releases its target's semaphore if that is
 * non-null. Other ids send photo paths to upload or preview screens, return a picked date, move or
 * scroll views, or raise the soft keyboard. The secondary constructors fix the id to 0 or 8 for
 * executor use.
 */
package app.dispatch

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.common.media.hoopla.ScalePhotoActivity
import com.drarivia.common.media.hoopla.TakePhotoActivity
import com.drarivia.common.media.photoselect.CapturePhotoActivity
import com.drarivia.common.ui.DatePickerActivity
import com.drarivia.patternlib.CustomCalendarView
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.util.concurrent.Semaphore
import app.db.DualLargeButtonBinding
import app.db.MediaRequests
import app.ui.resources.ViewIds
import api.ResultCallback
import api.ApiResult
import app.capture.ItemListViewModel
import app.capture.ResultCallbackHandler
import app.capture.FunctionObserver
import app.resources.CareBaseApplication
import app.attributes.AttributeAddPopover
import app.attributes.ZipCodePopover
import app.ui.MultilineEditDialog
import client.api.Logger2
import app.capture.RecordingTimer
import androidx.fragment.app.strictmode.Violation

/**
 * Runnable that performs one of several small tasks, chosen by [id], on [target] and [argument].
 *
 * Id 18 (stretching a time-selector bottom sheet) worked on a dialog of another version of the app
 * that this tree does not hold, and nothing constructs that id, so it is not kept.
 */
class TaskDispatcher(val target: Any?, val id: Int, val argument: Any?) : Runnable {
    /** SerialExecutor's queued task: runs the command, then starts the next one (id 0). */
    constructor(target: Any?, argument: Any?) : this(target, 0, argument)

    override fun run() {
        // Each branch casts target and argument to the types it expects, so passing an id with
        // mismatched objects fails with a ClassCastException at run time. Ids without a branch of
        // their own fall through to the else branch.
        when (id) {
            // The finally block calls scheduleNext whether r completes or throws, so one failing
            // command does not stall the executor's queue, while the exception still reaches
            // whoever ran this task.
            0 -> {
                val executor = target as SerialExecutor
                val r = argument as Runnable
                try { r.run() } finally { executor.scheduleNext() }
            }
            // Hands the retrieved Typeface to the callback's onFontRetrieved, with the callback as
            // target and the Typeface as argument.
            1 -> {
                val callback = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                callback.onFontRetrieved(typeface)
            }
            // Logs the violation with the fragment name, then rethrows it, so running this task
            // fails on the thread that runs it; nothing in this branch catches it.
            4 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                Logger2.error("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            // Same work as id 0; the SerialExecutor-typed constructor at the end of the class
            // produces this id.
            8 -> {
                val r = argument as Runnable
                val executor = target as SerialExecutor
                try { r.run() } finally { executor.scheduleNext() }
            }
            9 -> {
                val activity = target as AddPhotoActivity
                val imagePath = argument as String
                val viewModel = activity.viewModelProvider as ItemListViewModel
                // Both paths send their request through the queue named "background", fetched from
                // the application or created on first use.
                val requestQueue = app.resources.CareBaseApplication.application.requestQueue.getOrCreate("background")
                // Replaces a photo only when the cache is non-empty and the selected item already
                // has a non-zero imageId; an empty cache or an imageId of 0 uploads the path as a
                // new photo. The size check comes first, so getSelectedItem is not consulted on an
                // empty cache.
                if (viewModel.cachedItems.size > 0 && viewModel.getSelectedItem().imageId != 0) {
                    val mediaEntity = viewModel.getSelectedItem()
                    val liveData = SingleLiveEvent<ApiResult>()
                    MediaRequests.replacePhoto(mediaEntity.imageId, requestQueue, RecordingTimer(imagePath, requestQueue, ResultCallback(liveData, 0)))
                    // The result arrives on a SingleLiveEvent observed against the activity's
                    // lifecycle; the replace path passes 1 to ResultCallbackHandler and the upload
                    // path passes 0, so the handler can tell the two apart.
                    liveData.observe(activity, FunctionObserver(ResultCallbackHandler(viewModel, 1), 1))
                } else {
                    val liveData = SingleLiveEvent<ApiResult>()
                    MediaRequests.uploadPhoto(imagePath, false, requestQueue, ResultCallback(liveData, 1))
                    liveData.observe(activity, FunctionObserver(ResultCallbackHandler(viewModel, 0), 1))
                }
            }

            10 -> {
                val activity = target as TakePhotoActivity
                val path = argument as String
                val previewImage = activity.binding.f as SurfaceView
                // Opens ScalePhotoActivity with the captured path under "ImagePath", animating a
                // shared element named "image_selected_transition" from the preview surface.
                val intent = Intent(activity, ScalePhotoActivity::class.java)
                intent.putExtra(
                    "ImagePath",
                    path
                )
                val selectedImage =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, previewImage, "image_selected_transition")
                // The outcome returns to this activity's onActivityResult under request code
                // 10000.
                activity.startActivityForResult(intent, 10000, selectedImage.toBundle())
            }
            11 -> {
                val frame = target as FrameLayout
                val container = argument as RelativeLayout
                // Sets y to the container's height, so a container 800 px tall puts the frame's
                // top at y = 800, at the container's bottom edge.
                frame.y = container.height.toFloat()
            }
            12 -> {
                // Same flow as id 10 but started from CapturePhotoActivity, with its preview
                // surface as the shared element.
                val activity = target as CapturePhotoActivity
                val path = argument as String
                val previewImage = activity.binding.preview as SurfaceView
                val intent = Intent(activity, ScalePhotoActivity::class.java)
                intent.putExtra(
                    "ImagePath",
                    path
                )
                val selectedImage =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, previewImage, "image_selected_transition")
                activity.startActivityForResult(intent, 10000, selectedImage.toBundle())
            }
            13 -> {
                val calendarView = target as CustomCalendarView
                val activity = argument as DatePickerActivity
                // The activity's fields are filled first because the result extras below are read
                // back from them.
                activity.startDay = calendarView.startDay
                activity.startDate = calendarView.startDate
                activity.startDateString = calendarView.startDateString
                activity.startYear = calendarView.startYear
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "start_date",
                    activity.startDate
                )
                returnIntent.putExtra(
                    "start_day",
                    activity.startDay
                )
                returnIntent.putExtra(
                    "start_date_string",
                    activity.startDateString
                )
                returnIntent.putExtra(
                    "start_year",
                    activity.startYear
                )
                // Returns RESULT_OK with the four start_* extras and finishes, so the caller
                // receives the picked date in its onActivityResult.
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
            14 -> {
                val dialog = target as MultilineEditDialog
                val editText = argument as EditText
                val act = CareBaseApplication.application.currentActivity
                // The keyboard is requested only while the current activity is live and not
                // stopped. Otherwise focus and keyboard are both skipped.
                if (act != null && !act.isFinishing && !act.stopped) {
                    editText.requestFocus()
                    // The dialog's context may be null, so the keyboard is requested only when it
                    // is present; focus is requested either way.
                    if (dialog.context != null) {
                        val imm =
                            dialog.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(
                            editText,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }
            15 -> {
                val textInput = target as CareTextInput
                val popover = argument as AttributeAddPopover
                textInput.textInputEditText.requestFocus()
                val input = textInput.textInputEditText
                // The activity comes from requireActivity, so unlike id 17 there is no null check
                // on it before asking for the input method service.
                val imm =
                    popover.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    input,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            16 -> {
                val scrollView = target as ScrollView
                val textInput = argument as CareTextInput
                // Animates scrollY from its current value to the input's y over 250 ms; toInt
                // truncates, so an input at y = 640.7 scrolls to 640.
                val anim = ObjectAnimator.ofInt(scrollView, "scrollY", textInput.y.toInt())
                anim.duration = 250
                anim.start()
            }
            17 -> {
                val popover = target as ZipCodePopover
                val input = argument as MaterialAutoCompleteTextView?
                val imm = popover.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                input?.requestFocus()
                // The window is told to keep the keyboard visible, then toggleSoftInput flips the
                // keyboard's state, forcing it open when it is hidden.
                popover.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
            }
            19 -> {
                val service = target as JobInfoSchedulerService
                val parameters = argument as JobParameters

                // Reports the job as done and passes false for wantsReschedule, so the scheduler
                // does not retry this run.
                service.jobFinished(parameters, false)
            }

            else -> {
                // Ids without a branch land here, including 2, 3, 5, 6, 7, 18, negatives and
                // anything above 19. Each needs a DualLargeButtonBinding target and a Runnable
                // argument.
                val executor = target as DualLargeButtonBinding
                val r = argument as Runnable
                try {
                    r.run()
                } finally {
                    // The lock is released after r finishes or throws, so a thread blocked on
                    // acquire can proceed; a null lock skips the release.
                    val semaphore = executor.lock as Semaphore?
                    if (semaphore != null) {
                        semaphore.release()
                    }
                }
            }
        }
    }
    /**
     * Builds an id-8 task. Unlike the two-argument Any? constructor, this one is typed to
     * SerialExecutor and Runnable, so mismatched arguments fail at compile time instead of with a
     * ClassCastException.
     */
    constructor(executor: SerialExecutor, command: Runnable) : this(executor, 8, command)
}
