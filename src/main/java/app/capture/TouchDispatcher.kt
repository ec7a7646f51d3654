/*
 * Dispatches touch events by type to five different targets, casting the KeyEvent.Callback to
 * match, so a type paired with the wrong target fails the cast. Type 0 runs press-and-hold
 * recording in TakeVideoActivity, type 1 pauses and resumes auto scrolling in
 * SeekerVisitorHomeActivity, type 2 focuses a CareTextInput and raises the keyboard, and the rest
 * let parent views intercept touches on wheel views again. For recording, a press starts or
 * resumes the recorder and the countdown timer, and a release pauses both and stores the remaining
 * time in pausedRemaining, which the next press uses to compute a new endTime.
 */
package app.capture

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.camera.AppUtils
import app.member.ConsoleMode
import app.member.SessionState
import app.prefs.PreferencesHelper
import app.res.AdditionalPetType
import app.res.StringResources
import app.resources.CareBaseApplication
import com.drarivia.common.media.hoopla.TakeVideoActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.testharness.patternlib.date_time_selectors.DateAndTimeSelectors
import com.drarivia.testharness.patternlib.selectors.AdditionalSelectors
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

class TouchDispatcher(private val target: KeyEvent.Callback, private val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                val a = target as TakeVideoActivity
                val binding1 = a.binding;
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Every press writes false under this member's tooltip key and hides the
                        // tooltip view.
                        PreferencesHelper.getEditor(CareBaseApplication.application)
                            .putBoolean(
                                "videoToolTipShown_" + (SessionState.getInstance() as SessionState).memberId,
                                false
                            )
                            .apply()
                        binding1.toolTip.visibility = View.GONE
                        // While the button is held, gallery and camera switching are hidden and
                        // cancel is disabled; the release branch shows the first two again.
                        a.mediaSource = ConsoleMode.RECORD;
                        binding1.gallery.visibility = View.INVISIBLE;
                        binding1.reverseCamera.visibility = View.INVISIBLE;
                        binding1.cancelButton.isClickable = false;
                        binding1.videoRecordButton.setImageResource(AdditionalPetType.ic_video_recording)
                        try {
                            binding1.previewProgressLayout.visibility = View.VISIBLE
                            binding1.recorderProgressBar.visibility = View.VISIBLE
                            binding1.timerText.visibility = View.VISIBLE
                            // A null fragment throws here inside the try, so it ends in the same
                            // catch that resets the UI.
                            val camera2Fragment = a.camera2Fragment!!
                            // isPreviewing is set on release, so true here means a paused
                            // recording that is resumed rather than restarted; with 12,000 ms
                            // paused and a clock of 500,000 ms, endTime becomes 512,000.
                            if (camera2Fragment.isPreviewing) {
                                camera2Fragment.isRecordingVideo = true
                                camera2Fragment.isPreviewing = false
                                camera2Fragment.mediaRecorder.resume()
                                val timer = a.countDownTimer
                                timer.endTime = SystemClock.elapsedRealtime() + timer.pausedRemaining
                                timer.isCancelled = false
                                timer.handler.sendMessage(timer.handler.obtainMessage(1))
                            } else {
                                // The first press starts a new recording and starts the countdown
                                // from the beginning.
                                camera2Fragment.startRecordingVideo()
                                a.countDownTimer.start()
                            }
                        } catch (ex: Exception) {
                            // A failed start or resume puts the record controls back and tells
                            // the member; the button scale animation still runs below.
                            ex.printStackTrace()
                            a.resetRecordUi()
                            AppUtils.showErrorDialog("ERROR", a.getString(StringResources.general_unknown_error), a)
                        }
                        // The record button grows from 1 to 1.5 over 1000 ms whether or not
                        // recording started.
                        val ani_start = ValueAnimator.ofFloat(1f, 1.5f)
                        ani_start.setDuration(1000)
                        ani_start.addUpdateListener(ScaleUpdateListener(a, 0))
                        ani_start.start()
                        return true
                    }

                    // Outside, cancel and up are all handled as a release of the record button.
                    MotionEvent.ACTION_OUTSIDE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        val camera2Fragment = a.camera2Fragment!!
                        // Only an active recording is paused, and errors from pause are swallowed
                        // so the timer and UI steps below still run.
                        if (camera2Fragment.isRecordingVideo) {
                            try {
                                val x = camera2Fragment
                                x.isRecordingVideo = false
                                x.isPreviewing = true
                                x.mediaRecorder.pause()
                            } catch (ignored: Exception) {
                            }
                        }
                        val timer = a.countDownTimer
                        // With endTime 512,000 and a clock of 505,000, 7,000 ms is stored for the
                        // next resume.
                        timer.pausedRemaining = timer.endTime - SystemClock.elapsedRealtime()
                        timer.isCancelled = true
                        binding1.recorderProgressBar.visibility = View.VISIBLE
                        binding1.dot.visibility = View.VISIBLE
                        // These refs are shared with SizeAnimationListener, which switches them
                        // and replaces the animator once the dot has shrunk from 1 to 0.5, so the
                        // dot then grows back to 1.
                        val startSize = Ref.FloatRef()
                        startSize.element = 1f
                        val endSize = Ref.FloatRef()
                        endSize.element = 0.5f
                        val smallScaleAniListener =
                            Ref.ObjectRef<ValueAnimator>()
                        smallScaleAniListener.element =
                            ValueAnimator.ofFloat(startSize.element, 0.5f)
                        smallScaleAniListener.element!!.duration = 1000
                        smallScaleAniListener.element!!.addUpdateListener(
                            SizeAnimationListener(
                                a,
                                endSize,
                                startSize,
                                smallScaleAniListener
                            )
                        )
                        smallScaleAniListener.element!!.start()
                        binding1.timerText.visibility = View.VISIBLE
                        binding1.gallery.visibility = View.VISIBLE
                        binding1.reverseCamera.visibility = View.VISIBLE
                        // The record button returns from 1.5 to 1 over 1000 ms, reversing the
                        // press animation.
                        val ani_stop = ValueAnimator.ofFloat(1.5f, 1f)
                        ani_stop.setDuration(1000)
                        ani_stop.addUpdateListener(ScaleUpdateListener(a, 1))
                        ani_stop.start()
                        return true
                    }
                }
            }

            1 -> {
                val seekerVisitorHomeActivity = target as SeekerVisitorHomeActivity;
                // This branch requires a non-null event, because the !! throws otherwise.
                val action = event!!.action
                val autoScrollHandler = seekerVisitorHomeActivity.autoScrollHandler;
                // A press during auto scroll marks it paused and drops pending message 0; a later
                // up reactivates it and reposts message 0 after 5000 ms, and the removeMessages
                // call first keeps at most one such message queued.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (seekerVisitorHomeActivity.isAutoScrollActive) {
                        seekerVisitorHomeActivity.isAutoScrollPaused = true
                        seekerVisitorHomeActivity.isAutoScrollActive = false
                        autoScrollHandler.value.removeMessages(0)
                    }
                } else if (action == MotionEvent.ACTION_UP && seekerVisitorHomeActivity.isAutoScrollPaused) {
                    seekerVisitorHomeActivity.isAutoScrollActive = true
                    autoScrollHandler.value.removeMessages(0)
                    autoScrollHandler.value.sendEmptyMessageDelayed(0, 5000L)
                }
                // The event is always forwarded to the activity, and its result decides whether
                // the touch is consumed.
                return seekerVisitorHomeActivity.onTouchEvent(event)
            }

            2 -> {
                val careTextInput = target as CareTextInput;
                // On up, the edit text takes focus, the caret moves to the end (position 0 when
                // the text is null) and the keyboard is toggled; only up is consumed, and every
                // other action returns false.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val editText: TextInputEditText = careTextInput.textInputEditText
                    editText.requestFocus()
                    editText.setSelection(if (editText.text != null) editText.text!!.length else 0)
                    (careTextInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                    return true
                }
                return false
            }

            3 -> {
                val dateAndTimeSelectors = target as DateAndTimeSelectors;
                val binding1 = dateAndTimeSelectors.binding;
                // Both wheel parents may intercept again; returning false leaves the event to the
                // views' own handling.
                binding1.wv1.parent.requestDisallowInterceptTouchEvent(false)
                binding1.wv2.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

            else -> {
                val additionalSelectors = target as AdditionalSelectors
                val binding1 = additionalSelectors.binding;
                // Same as the date and time case, but for the single wheel view.
                binding1.wheelView.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

        }
        // Recording events other than down, up, cancel and outside reach here and are not
        // consumed.
        return false
    }
}
