package androidx.activity

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b0_2
import androidx.compose.ui.platform.c0_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.v1_2
import androidx.compose.ui.platform.y_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.e1_2
import app.resources.AppContextHolder
import application.BaseApplication
import app.attributes.AttributeAddPopover
import app.attributes.DropDownPopoverFragment
import app.attributes.ProgressAttributeHandler
import app.base.BaseActivity
import cache.CacheFlagHolder
import cache.CloseableCache
import app.capture.CameraHandlerThread
import com.drarivia.patternlib.AutoCompleteTextDialog
import com.drarivia.patternlib.CareAutoCompleteTextView
import com.drarivia.patternlib.R
import com.drarivia.patternlib.compose.ui.components.textFields.util.TextFieldWatcher
import com.drarivia.patternlib.hoopla.DescriptiveButton
import com.drarivia.patternlib.hoopla.slider.RangeSelector
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import executors.TaskExecutor
import app.member.ApiResponseHandler
import app.member.EnrollmentManager
import app.member.SessionState
import app.attributes2.Dispatcher
import app.attributes2.Message2
import app.attributes2.MessageDialogFragment
import pager.ViewPagerHelper
import app.media.photo.VideoCameraThread
import dialogs.Dismissible
import prefs.PreferencesWriter
import app.attribute2.ProgressBarFragment
import app.scheduling.ServiceAdapter
import state.ObservableState
import app.tabbar.BaseTabFragment
import tasks.Callback
import w1.a0_2
import app.datemask.ErrorClearWatcher
import java.io.Closeable
import java.util.ArrayDeque
import java.util.Arrays

class b_2(
    @JvmField val A: Any,
    @JvmField val z: Int,
) : Runnable {
    override fun run() {
        // z picks both the cast applied to A and the action, so each instance must pair z with the
        // matching type. Any z without its own branch, 3 and 24 included, falls to the last branch
        // and casts A to dh.b0_2, which throws ClassCastException for any other type.
        when (z) {
            0 -> (A as k_2).invalidateMenu()
            1 -> {
                val request = A as j_2
                val runnable = request.A
                if (runnable != null) {
                    // The runnable is cleared after it runs, so running the same request again
                    // does nothing.
                    runnable.run()
                    request.A = null
                }
            }
            2 -> m_2.a(A as m_2)
            4 -> ViewPagerHelper.refresh(A as ViewPagerHelper)
            5 -> {
                val view = A as AndroidComposeView
                view.J0 = false
                val event = view.D0!!
                // The stored event must be a hover exit; any other action throws
                // IllegalStateException before it is dispatched.
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }
                view.x(event)
            }
            6 -> {
                // Compares every semantics node with its previous snapshot and sends the matching accessibility events.
                val delegate = A as c0_2
                val view = delegate.a
                Owner.a(view)
                delegate.t(view.semanticsOwner.a(), delegate.r)
                val newSemanticsNodes = delegate.g()
                val scopes = delegate.u
                // The copy must be taken before clearing, because lookups for scopes of known ids
                // read oldScopes while scopes is rebuilt during this pass.
                val oldScopes = ArrayList(scopes)
                scopes.clear()
                val previousNodes = delegate.q
                nodes@ for (id in newSemanticsNodes.keys) {
                    // Ids missing from the previous snapshot are skipped here; the pane loop and
                    // the rebuild below still cover them.
                    val oldNode = previousNodes[id] ?: continue
                    val newNode = (newSemanticsNodes[id] as v1_2?)?.a!!
                    val newConfig = newNode.e
                    var propertyChanged = false
                    val oldConfig = oldNode.a
                    for (entry in newConfig) {
                        val horizontalRange = u1.s_2.m
                        var skipEqualityCheck = false
                        if (entry.key == horizontalRange || entry.key == u1.s_2.n) {
                            // A scope found in the previous list is reused. Otherwise a new one is
                            // created, and its first value is then treated as changed even when it
                            // equals the old config.
                            var scope = q7.f_2.K(oldScopes, id)
                            val isNewScope: Boolean
                            if (scope != null) {
                                isNewScope = false
                            } else {
                                scope = u1_2(id, scopes)
                                isNewScope = true
                            }
                            // The list is rebuilt from scratch each pass, so it keeps only ids
                            // whose config still holds one of these two keys.
                            scopes.add(scope)
                            skipEqualityCheck = isNewScope
                        }
                        // Unchanged values produce no event, unless the entry belongs to a newly
                        // created scope.
                        if (!skipEqualityCheck && entry.value == com.bumptech.glide.e_2.S(oldConfig, entry.key)) {
                            continue
                        }
                        val key = entry.key
                        val paneTitle = u1.s_2.d
                        if (key == paneTitle) {
                            val title = entry.value as String
                            // A title event is sent here only if the old config already held a
                            // pane title. A pane title that is new is handled by the add() check
                            // in the rebuild loop below.
                            if (oldConfig.b(paneTitle)) {
                                delegate.r(id, 8, title)
                            }
                        } else if (key == u1.s_2.b || key == u1.s_2.x) {
                            delegate.p(delegate.n(id), 2048, 64)
                            delegate.p(delegate.n(id), 2048, 0)
                        } else if (key == u1.s_2.c) {
                            delegate.p(delegate.n(id), 2048, 64)
                            delegate.p(delegate.n(id), 2048, 0)
                        } else {
                            val selected = u1.s_2.w
                            if (key == selected) {
                                val role = com.bumptech.glide.e_2.S(newNode.f(), u1.s_2.q) as u1.h_2?
                                if (role == null || !u1.h_2.a(role.a, 4)) {
                                    delegate.p(delegate.n(id), 2048, 64)
                                    delegate.p(delegate.n(id), 2048, 0)
                                } else if (com.bumptech.glide.e_2.S(newNode.f(), selected) == true) {
                                    val event = delegate.c(delegate.n(id), 4)
                                    val mergedNode = u1.p_2(newNode.a, true)
                                    val descriptions = com.bumptech.glide.e_2.S(mergedNode.f(), u1.s_2.a) as List<*>?
                                    val contentDescription = if (descriptions != null) yc.a_2.v(descriptions) else null
                                    val texts = com.bumptech.glide.e_2.S(mergedNode.f(), u1.s_2.s) as List<*>?
                                    val text = if (texts != null) yc.a_2.v(texts) else null
                                    if (contentDescription != null) {
                                        event.contentDescription = contentDescription
                                    }
                                    if (text != null) {
                                        event.text.add(text)
                                    }
                                    delegate.o(event)
                                } else {
                                    delegate.p(delegate.n(id), 2048, 0)
                                }
                            } else if (key == u1.s_2.a) {
                                val virtualId = delegate.n(id)
                                @Suppress("UNCHECKED_CAST")
                                delegate.p(virtualId, 2048, 4, entry.value as List<String>)
                            } else {
                                val editableText = u1.s_2.t
                                var currentText = ""
                                if (key == editableText) {
                                    // Detailed index and count fields are computed only when the
                                    // new config holds u1.j_2.h. Otherwise a single plain event is
                                    // sent for the node.
                                    if (newConfig.b(u1.j_2.h)) {
                                        val before: CharSequence =
                                            com.bumptech.glide.e_2.S(oldConfig, editableText) as w1.d_2? ?: ""
                                        val after: CharSequence =
                                            com.bumptech.glide.e_2.S(newConfig, editableText) as w1.d_2? ?: ""
                                        val beforeLength = before.length
                                        val afterLength = after.length
                                        val minLength = if (beforeLength > afterLength) afterLength else beforeLength
                                        // Common prefix and suffix bound the changed region.
                                        var start = 0
                                        while (start < minLength && before[start] == after[start]) {
                                            start++
                                        }
                                        var end = 0
                                        // Bounding end by minLength - start keeps the suffix from
                                        // reusing prefix characters. For "aa" -> "aaa", start = 2
                                        // and end stays 0, so the counts come out as 0 removed and
                                        // 1 added rather than negative.
                                        while (end < minLength - start &&
                                            before[beforeLength - 1 - end] == after[afterLength - 1 - end]
                                        ) {
                                            end++
                                        }
                                        val removedCount = beforeLength - end - start
                                        val addedCount = afterLength - end - start
                                        val event = delegate.c(delegate.n(id), 16)
                                        event.fromIndex = start
                                        event.removedCount = removedCount
                                        event.addedCount = addedCount
                                        event.beforeText = before
                                        event.text.add(c0_2.w(after))
                                        delegate.o(event)
                                    } else {
                                        delegate.p(delegate.n(id), 2048, 2)
                                    }
                                } else {
                                    val selectionRange = u1.s_2.u
                                    val nodeId = newNode.f
                                    if (key == selectionRange) {
                                        val annotated = com.bumptech.glide.e_2.S(newConfig, editableText) as w1.d_2?
                                        if (annotated != null) {
                                            val value = annotated.z
                                            if (value != null) {
                                                currentText = value
                                            }
                                        }
                                        val range = newConfig.f(selectionRange) as a0_2
                                        val virtualId = delegate.n(id)
                                        // The range arrives packed in one Long: the high 32 bits
                                        // become the first int and the low 32 bits the second. For
                                        // example, (3L shl 32) or 7L unpacks to 3 and 7.
                                        val packed = range.a
                                        delegate.o(
                                            delegate.d(
                                                virtualId,
                                                (packed shr 32).toInt(),
                                                (packed and 0xffffffffL).toInt(),
                                                currentText.length,
                                                c0_2.w(currentText) as String,
                                            )
                                        )
                                        delegate.s(nodeId)
                                    } else if (key == horizontalRange || key == u1.s_2.n) {
                                        delegate.j(newNode.g)
                                        // This cannot be null, because the same key earlier in
                                        // this entry pass put a scope for this id into scopes.
                                        val scope = q7.f_2.K(scopes, id)!!
                                        scope.D = com.bumptech.glide.e_2.S(newConfig, horizontalRange) as u1.i_2?
                                        scope.E = com.bumptech.glide.e_2.S(newConfig, u1.s_2.n) as u1.i_2?
                                        if (scope.A.contains(scope)) {
                                            val snapshotObserver = delegate.a.snapshotObserver
                                            val observer = b0_2(scope, 0, delegate)
                                            snapshotObserver.a(scope, delegate.v, observer)
                                        }
                                    } else if (key == u1.s_2.k) {
                                        if (entry.value as Boolean) {
                                            delegate.o(delegate.c(delegate.n(nodeId), 8))
                                        }
                                        delegate.p(delegate.n(nodeId), 2048, 0)
                                    } else {
                                        val customActions = u1.j_2.p
                                        if (key != customActions) {
                                            propertyChanged = if (entry.value is u1.a_2) {
                                                val action = entry.value as u1.a_2
                                                val oldValue = com.bumptech.glide.e_2.S(oldConfig, entry.key)
                                                // Two values count as the same if they are the same
                                                // instance, or if they have equal a and the b fields
                                                // are either both null or both non-null.
                                                // propertyChanged is the inverse of that.
                                                val same = if (action !== oldValue) {
                                                    if (oldValue is u1.a_2 && action.a == oldValue.a) {
                                                        val oldAction = oldValue.b
                                                        val newAction = action.b
                                                        (newAction != null || oldAction == null) &&
                                                            (newAction == null || oldAction != null)
                                                    } else {
                                                        false
                                                    }
                                                } else {
                                                    true
                                                }
                                                !same
                                            } else {
                                                true
                                            }
                                            continue
                                        }
                                        val newActions = newConfig.f(customActions) as List<*>
                                        val oldActions = com.bumptech.glide.e_2.S(oldConfig, customActions) as List<*>?
                                        if (oldActions != null) {
                                            val newLabels = LinkedHashSet<Any?>()
                                            if (newActions.size > 0) {
                                                android.support.v4.media.b_2.s(newActions[0])
                                                throw NullPointerException()
                                            }
                                            val oldLabels = LinkedHashSet<Any?>()
                                            if (oldActions.size > 0) {
                                                android.support.v4.media.b_2.s(oldActions[0])
                                                throw NullPointerException()
                                            }
                                            // Comparing the sets both ways ignores order and
                                            // duplicates, so only a different set of labels counts
                                            // as a change.
                                            propertyChanged = !(newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels))
                                        } else if (!newActions.isEmpty()) {
                                            propertyChanged = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With no changed value, a key that exists only in the old config still counts
                    // as a change and leads to the event below.
                    if (!propertyChanged) {
                        // A property that disappeared also counts as a change.
                        var removedProperty = false
                        for (oldEntry in oldConfig) {
                            if (!newNode.f().b(oldEntry.key)) {
                                removedProperty = true
                                break
                            }
                        }
                        if (!removedProperty) {
                            continue@nodes
                        }
                    }
                    delegate.p(delegate.n(id), 2048, 0)
                }
                val paneDisplayed = delegate.p
                for (id in paneDisplayed) {
                    val node = (delegate.g()[id] as v1_2?)?.a
                    if (node != null && node.f().b(u1.s_2.d)) {
                        continue
                    }
                    paneDisplayed.remove(id)
                    val oldNode = previousNodes[id]
                    val oldConfig = oldNode?.a
                    val title = if (oldNode != null && oldConfig != null) {
                        com.bumptech.glide.e_2.S(oldConfig, u1.s_2.d) as String?
                    } else {
                        null
                    }
                    delegate.r(id, 32, title)
                }
                // The snapshots are rebuilt only after every comparison, so each run diffs against
                // the state captured by the previous run.
                previousNodes.clear()
                for (entry in delegate.g().entries) {
                    val config = (entry.value as v1_2).a.f()
                    val paneTitle = u1.s_2.d
                    // add() returns true only for ids not yet recorded, so each newly shown pane
                    // is reported once until it is removed above.
                    if (config.b(paneTitle) && paneDisplayed.add(entry.key)) {
                        delegate.r(entry.key, 16, (entry.value as v1_2).a.e.f(paneTitle) as String)
                    }
                    previousNodes[entry.key] = y_2((entry.value as v1_2).a, delegate.g())
                }
                delegate.r = y_2(view.semanticsOwner.a(), delegate.g())
                delegate.s = false
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                e1_2.c(A as ArrayList<View>, 4)
            }
            8 -> Fragment.f(A as Fragment)
            9 -> {
                val cache = A as CloseableCache
                // cache.lock is taken before the flag holder's monitor. Any other path that takes
                // both should use the same order to avoid deadlock.
                synchronized(cache.lock) {
                    cache.active = false
                    val flagHolder: CacheFlagHolder = cache.flagHolder
                    // Clearing the flags and setting invalidated under one monitor lets readers
                    // holding the same monitor see both changes together.
                    synchronized(flagHolder) {
                        Arrays.fill(flagHolder.flags, false)
                        flagHolder.invalidated = true
                    }
                    val resource: Closeable? = cache.resource
                    // The resource is closed while cache.lock is still held, after active was set
                    // to false.
                    resource?.close()
                }
            }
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
            13 -> {
                val fragment = A as ProgressBarFragment
                fragment.mProgressBar.setProgress(fragment.mAttributeProgressBar.mValue)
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
            18 -> TextFieldWatcher.runPending(A as TextFieldWatcher)
            19 -> {
                val descriptiveButton = A as DescriptiveButton
                descriptiveButton.setSelected(false)
                descriptiveButton.selectionState.value = false
            }
            20 -> (A as RangeSelector).updateGhostMargins()
            21 -> {
                val tabs = A as BaseTabFragment
                tabs.pager().setCurrentItem(tabs.tabState().selectedIndex)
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
                val task = A as BaseApplication
                val ref = task.activityRef
                val topActivity: BaseActivity? = ref?.get() as BaseActivity?
                if (topActivity != null && topActivity.stopped && task.currentActivity == null) {
                    task.pushCheckPending = true
                    if (BaseApplication.canShowFeature()) {
                        ApiResponseHandler.requestAccountSync(task.appContext(), io.sentry.util.a_2(4))
                    }
                    // The repository has to be available at this point.
                    AppContextHolder.instance.contextProvider.repository!!
                    // The checked flag is reset only when no enrollment is in progress.
                    if (EnrollmentManager.getInstance().checked &&
                        !(SessionState.getInstance() as SessionState).isEnrolling()
                    ) {
                        EnrollmentManager.getInstance().checked = false
                    }
                }
            }
            25 -> {
                val msg = A as Message2
                val dialog = MessageDialogFragment.current
                if (dialog != null) {
                    val messenger = Dispatcher.instance.messenger()
                    // The pending message is removed under the messenger's monitor, and only while
                    // a dialog is current.
                    synchronized(messenger) { messenger.remove(msg, null, null) }
                    if (dialog.isVisible) {
                        val activity = dialog.activity as? BaseActivity
                        // The dialog is dismissed only while its host activity is neither stopped,
                        // finishing nor destroyed.
                        if (activity != null && !activity.stopped && !activity.isFinishing && !activity.isDestroyed) {
                            dialog.dismissInternal(false, false)
                        }
                    }
                }
            }
            26 -> {
                val adapter = A as ServiceAdapter
                val callback = Callback(adapter, 25)
                (adapter.executor as TaskExecutor).execute(callback)
            }
            27 -> (A as ObservableState).update(false)
            28 -> {
                val writer = A as PreferencesWriter
                // The queue's monitor is held while the string is built, so the queue cannot
                // change between entries.
                synchronized(writer.queue as ArrayDeque<*>) {
                    val editor = (writer.preferences as SharedPreferences).edit()
                    val key = writer.key as String
                    val sb = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (line in writer.queue as ArrayDeque<String>) sb.append(line).append(writer.separator as String)
                    // commit() writes synchronously on the thread that runs this Runnable.
                    editor.putString(key, sb.toString()).commit()
                }
            }
            else -> {
                val handler = A as dh.b0_2
                qc.g0_2.d0(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " +
                        handler.a.action +
                        " Releasing WakeLock."
                )
                handler.b.d(null)
            }
        }
    }
}
