/*
 * Runs one of many two-argument callbacks, chosen by `selector`, against a single `captured`
 * object that each branch casts to the type it needs. `invoke(p1, p2)` is the entry point.
 * Selectors 2 and 3 continue into `remember`, and 7, 8, 12 and 13 continue into the `(composer,
 * Int)` overload. The branches store values into captured refs and compute a pivot from two
 * rectangles. Others collect the scopes touched by applied values, fold and filter elements, and
 * react to UI events in activities and schedule views. One branch checks that an element's job
 * chain reaches the expected job.
 */
package app.lambda2

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.drarivia.embedded.R
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.hoopla.AddButton
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.patternlib.hoopla.weeklycal.DayScheduleView
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyCalendarView
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView
import com.drarivia.testharness.hoopla.HooplaMultiSelectorActivity
import com.drarivia.testharness.hoopla.HooplaPillSliderActivity
import app.schedule.ScheduleDateUtils
import app.schedule.WeeklyScheduleHolder
import app.schedule2.DaySchedule
import app.schedule2.DaySlot
import app.embedded.ui.OnboardingStep
import app.embedded.ui.EmbeddedContent
import h0.s3_2
import p1.m0_2
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * `selector` is a `val`, so an instance keeps one behaviour for its whole life. The arity 2 given
 * to `Lambda` matches `Function2`.
 */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val selector: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts its arguments and `captured` unchecked, so a wrong type throws
     * `ClassCastException`. Selectors outside 0 to 18 fall into the final `else` branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {

        0 -> {
            val change = p1 as m1.q_2
            val longValue = (p2 as a1.c_2).a
            // `change.a()` runs before the long is written to the shared `LongRef`, so the write
            // happens after that call.
            change.a()
            val ref = captured as Ref.LongRef
            ref.element = longValue
            Unit
        }

        1 -> {
            val change = p1 as m1.q_2
            // The number is narrowed to `Float` before it is stored, so a `Double` such as 0.1
            // loses precision.
            val floatValue = (p2 as Number).toFloat()
            change.a()
            val ref = captured as Ref.FloatRef
            ref.element = floatValue
            Unit
        }

        2,
        3 -> {
            val composer = p1 as l0.k_2
            (p2 as Number).toInt()
            // Only the composer is passed on, and `remember` switches on `selector` again to tell
            // 2 from 3.
            remember(composer)
        }

        4 -> {
            val packedSize = (p1 as i2.i_2).a
            val layoutDirection = p2 as i2.j_2
            // Calls `a` on `captured` with 0L first, then the packed size and layout direction,
            // and wraps the result in `i2.g_2`.
            val offset = (captured as w0.f_2).a(0L, packedSize, layoutDirection)
            i2.g_2(offset)
        }

        5 -> {
            p1 as t0.c_2
            (p2 as Number).toLong()
            android.support.v4.media.b_2.s(captured)
            null
        }

        6 -> {
            val parentBounds = p1 as i2.h_2
            val menuBounds = p2 as i2.h_2
            val transformOrigin = captured as l0.f1_2

            // Pivot toward the centre of the part of the parent that the menu overlaps
            val parentRight = parentBounds.c
            val menuLeft = menuBounds.a
            val pivotX: Float
            if (menuLeft < parentRight) {
                val parentLeft = parentBounds.a
                val menuRight = menuBounds.c
                // When the menu lies wholly left of the parent, the pivot sits at its right edge
                // (1.0).
                if (menuRight <= parentLeft) {
                    pivotX = 1.0f
                } else if (menuRight - menuLeft != 0) {
                    val visibleLeft = Math.max(parentLeft, menuLeft)
                    pivotX = ((Math.min(parentRight, menuRight) + visibleLeft) / 2 - menuLeft).toFloat() /
                        (menuBounds.c - menuBounds.a)
                } else {
                    // A zero-width menu gives 0 instead of dividing by zero.
                    pivotX = 0.0f
                }
            } else {
                // When the menu starts at or past the parent's right edge, the pivot is its left
                // edge (0.0).
                pivotX = 0.0f
            }

            val parentBottom = parentBounds.d
            val menuTop = menuBounds.b
            // The default of 1.0 covers a menu wholly above the parent. For example, parent 0..200
            // and menu 100..300 give (200+100)/2 - 100 = 50, and 50/200 = 0.25.
            var pivotY = 1.0f
            if (menuTop < parentBottom) {
                val parentTop = parentBounds.b
                val menuBottom = menuBounds.d
                if (menuBottom > parentTop) {
                    if (menuBottom - menuTop != 0) {
                        val visibleTop = Math.max(parentTop, menuTop)
                        pivotY = ((Math.min(parentBottom, menuBottom) + visibleTop) / 2 - menuTop).toFloat() /
                            (menuBounds.d - menuBounds.b)
                    } else {
                        pivotY = 0.0f
                    }
                }
            } else {
                pivotY = 0.0f
            }

            (transformOrigin as l0.i2_2).c(b1.n0_2(k1.c_2.a(pivotX, pivotY)))
            Unit
        }

        7,
        8,
        12,
        13 -> {
            // Passes the number's int value to the overload, which does the branch's work.
            invoke(p1 as l0.k_2, (p2 as Number).toInt())
            Unit
        }

        9 -> {
            val applied = p1 as Set<*>
            p2 as u0.i_2
            val ref = captured as u0.y_2
            var b: Boolean = false
            // The whole scan holds the monitor of `ref.d`, so any other block synchronized on that
            // object waits until it ends.
            synchronized(ref.d) {
                val scopeMaps = ref.d
                val size = scopeMaps.B

                if (size > 0) {
                    val content = scopeMaps.z
                    var index = 0
                    // Collect every scope that observed one of the applied state objects
                    do {
                        val scopeMap = content[index] as u0.x_2
                        val invalidated = scopeMap.c
                        val scopes = scopeMap.b
                        for (value in applied) {

                            // A negative index means the value is absent from this map, so nothing
                            // is added.
                            val scopeIndex = scopes.c(value)

                            if (scopeIndex >= 0) {
                                for (scope in scopes.i(scopeIndex)) {

                                    invalidated.add(scope)

                                    b = true
                                }
                            }
                        }
                    } while (++index < size)
                }
            }


            // `ref.a` is called after the lock is released, and only when at least one scope was
            // added.
            if (b) {

                val ref = captured as u0.y_2

                ref.a.invoke(w.h0_2(ref, 5))
            }
            Unit
        }

        10 -> {
            // `p1` is the running accumulator and `p2` the next element. The value returned by
            // `acc.N` becomes the result.
            val acc = p1 as w0.m_2
            var element: w0.m_2 = p2 as w0.l_2

            if (element is w0.i_2) {
                // Elements of type `w0.i_2` are replaced before appending. Their factory is called
                // with `w0.k_2.z`, the composer and 0, and the output passes through `p0`.
                val factory = element.A as Function3<w0.m_2, l0.k_2, Int, w0.m_2>

                val composer = captured as l0.k_2

                element = q7.f_2.p0(composer, factory.invoke(w0.k_2.z, composer, 0))
            }
            acc.N(element)
        }

        11 -> {
            // Once the flag is true it stays true. Elements that are not `m0_2` give false.
            // Otherwise the result is true only when no pair in `captured` holds `mod` as its
            // second item, compared with equals. A null `captured` gives true.
            val mod = p1 as w0.l_2
            val booleanValue = (p2 as Boolean)

            if (booleanValue) {
                true
            } else if (mod !is m0_2) {
                false
            } else {

                val entries = captured as m0.g_2?

                var match: Pair<*, *>? = null
                if (entries != null) {
                    val size = entries.B
                    if (size > 0) {
                        val content = entries.z
                        var index = 0
                        do {
                            val candidate = content[index] as Pair<*, *>
                            if (mod == candidate.second) {
                                match = candidate
                                break
                            }
                        } while (++index < size)
                    }
                }

                match == null
            }
        }

        14 -> {
            val result = p1 as String?
            val error = p2 as Exception?
            val target = captured
            // Success needs no error and a non-empty result. An empty string goes to the failure
            // path even when no exception occurred.
            if (error == null && result != null && result.isNotEmpty()) {
                val activity = target as SeekerVisitorHomeActivity

                val state = OnboardingStep.AUTHENTICATED

                // The payload is set on the `AUTHENTICATED` object itself before that object is
                // put into the intent.
                state.setPayload(result)

                val intent = Intent(activity, WebEmbeddedActivity::class.java)
                intent.putExtra("state", state)
                activity.startActivity(intent)
                // `finishAffinity` closes this activity and the ones below it with the same
                // affinity, so pressing back cannot return to them.
                activity.finishAffinity()

            } else {
                val activity = target as SeekerVisitorHomeActivity

                val string = activity.getString(R.string.error_login_failed)

                // The message is null when the failure came from a null or empty result rather
                // than an exception.
                val message = if (error != null) error.message
                else null

                q7.f_2.H0(string, message, activity)
            }
            Unit
        }

        15 -> {
            val booleanValue = (p1 as Boolean)
            (p2 as Number).toInt()
            val slotSelector = captured as TimeSlotSelectorLite
            val addButton: View = slotSelector.binding.addButton as AddButton
            // The button is hidden when `p1` is true or the selector is read-only. Otherwise it
            // hides at exactly 3 slots. For example, 2 slots or a null list shows it.
            addButton.visibility = if (!booleanValue && !slotSelector.isReadOnly) {
                val value = slotSelector.timeSlots.value as List<*>?
                if (value != null && value.size == 3) View.GONE else View.VISIBLE
            } else {
                View.GONE
            }
            Unit
        }

        16 -> {
            val slots = p1 as List<*>?
            val booleanValue = (p2 as Boolean?)
            val dayView = captured as DayScheduleView

            // The slots are cleared even when `slots` is null, so a null list empties the day.
            dayView.daySchedule.slots.clear()

            if (slots != null) {
                for (slot in slots as List<Pair<*, *>>) {
                    val daySlots = dayView.daySchedule.slots

                    val start = slot.first as LocalTime?
                    var format1 = start?.format(DateTimeFormatter.ofPattern("HH:mm"))
                    if (format1 == null) {
                        format1 = "00:00"
                    }

                    val end = slot.second as LocalTime?
                    var format2 = end?.format(DateTimeFormatter.ofPattern("HH:mm"))
                    if (format2 == null) {
                        format2 = "00:00"
                    }

                    daySlots.add(DaySlot(format1, format2))
                }
            }

            // A null flag skips the copying and the state update but still re-renders the day.
            if (booleanValue != null) {
                val booleanValue2 = booleanValue

                val listener = dayView.listener

                if (listener != null) {

                    val newSchedule: DaySchedule = dayView.daySchedule

                    val holder = listener as WeeklyScheduleHolder

                    val weeklyView: WeeklyScheduleView = holder.scheduleView

                    if (booleanValue2) {

                        // Copy the edited day's slots to every other selected day
                        for (daySchedule in weeklyView.weeklySchedule.days.values) {

                            if (daySchedule.isSelected) {
                                // Days are compared with equals, so any selected day equal to the
                                // edited one is left alone. New `DaySlot` objects are built so
                                // that days share no slot instances.
                                if (newSchedule != daySchedule) {

                                    val copiedSlots = daySchedule.slots

                                    copiedSlots.clear()

                                    for (source in newSchedule.slots) {

                                        copiedSlots.add(DaySlot(source.startTime, source.endTime))
                                    }
                                }
                            }
                        }

                        weeklyView.refreshDays()
                    }

                    // This runs whether or not slots were copied, so the state always gets the
                    // current weekly schedule whenever a listener exists.
                    weeklyView.scheduleState.value = weeklyView.weeklySchedule
                }
            }

            dayView.renderSlots()

            Unit
        }

        17 -> {

            // The day and flag are only type-checked. The text is rebuilt from the calendar's full
            // selection.
            p1 as DayOfWeek

            (p2 as Boolean)

            val activity = captured as HooplaMultiSelectorActivity

            val binding = activity.binding

            val selectedDaysText: TextView = binding.selectedDaysText as AppCompatTextView

            val selection: Map<DayOfWeek, Boolean> = (binding.weeklyCalendar as WeeklyCalendarView).selection

            // The `LinkedHashMap` keeps the selection's iteration order. An empty selection yields
            // an empty string.
            val selectedDays = LinkedHashMap<DayOfWeek, Boolean>()

            for (entry in selection.entries) {

                if (entry.value) selectedDays[entry.key] = entry.value
            }

            val dayNames = ArrayList<String>(selectedDays.size)

            for (entry in selectedDays.entries) {

                val selected = entry.key

                val name = ScheduleDateUtils.displayName(selected)
                // Each name is lowercased with the device's default locale before the names are
                // joined with ", ".
                dayNames.add(name.lowercase(Locale.getDefault()))
            }

            selectedDaysText.text = dayNames.joinToString(", ")
            Unit
        }

        18 -> {
            val item = p1 as String

            val intValue = (p2 as Number).toInt()

            val activity = captured as HooplaPillSliderActivity
            // Shows the selected item and its index in a short toast.
            Toast.makeText(
                activity,
                "Item Selected: $item, Index Selected: $intValue",
                Toast.LENGTH_SHORT
            ).show()
            Unit
        }
        else -> {

            // `p1` is a running count. Another element of `captured` under the same key decides
            // whether the count goes up or becomes `Int.MIN_VALUE`.
            val intValue = (p1 as Number).toInt()
            val element = p2 as tj.i_2
            val key = element.key
            val collectElement = (captured as sm.v_2).A[key]

            if (key === om.z_2.A) {

                // Emissions must come from the collector's own coroutine or a scope coroutine below it
                val collectJob = collectElement as om.e1_2?
                var emissionParent: om.e1_2? = null
                var job: om.e1_2? = element as om.e1_2
                while (job != null) {

                    // The walk stops at the first job that either is `collectJob` or is not a
                    // `tm.u_2`. If the chain ends first, `emissionParent` stays null and the check
                    // passes only when `collectJob` is also null.
                    if (job === collectJob || job !is tm.u_2) {

                        emissionParent = job
                        break
                    }

                    job = job.parent
                }

                if (emissionParent !== collectJob) {

                    throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }

                // The count goes up only when `captured` held an element for this key.
                if (collectJob != null) {
                    intValue + 1
                } else intValue
            } else {

                // For other keys, identity with the captured element adds one. Any mismatch gives
                // `Int.MIN_VALUE`.
                if (element !== collectElement) Int.MIN_VALUE else intValue + 1
            }
        }
    }


    /**
     * `(i and 11) == 2` tests bits 0, 1 and 3. For example, i=2 with `w()` true only calls `N()`,
     * while i=3 gives 3 and runs the branch body.
     */
    operator fun invoke(c: l0.k_2, i: Int) {
        val something = captured

        when (selector) {
            7 -> {
                if ((i and 11) != 2 || !(c as l0.z_2).w()) {
                    (something as Function3<w0.m_2, l0.k_2, Int, Unit>).invoke(w0.k_2.z, c, 54)
                    return
                }
                (c as l0.z_2).N()
            }
            8 -> {
                if ((i and 11) != 2 || !(c as l0.z_2).w()) {
                    android.support.v4.media.b_2.s(something)
                    throw NullPointerException()
                }
                (c as l0.z_2).N()
            }
            12 -> {
                if ((i and 11) != 2 || !(c as l0.z_2).w()) {
                    (something as androidx.compose.ui.platform.a_2).a(c, 8)
                    return
                }
                (c as l0.z_2).N()
            }
            else -> {
                // Selector 13 reaches this branch from `invoke`. Any selector other than 7, 8 and
                // 12 also does when this overload is called directly.
                if ((i and 11) == 2 && (c as l0.z_2).w()) {

                    c.N()

                } else {

                    val state = s3_2.c(c)

                    // Builds state from the composer and wraps `EmbeddedContent` for the captured
                    // activity under key 634902911, then hands it to `CareTheme` with 48 and 1.
                    CareTheme(
                        null,
                        com.bumptech.glide.f_2.l(
                            c,
                            634902911,
                            EmbeddedContent(state, something as WebEmbeddedActivity, 1)
                        ),
                        c,
                        48,
                        1
                    )
                }
            }
        }
    }

    /**
     * Each `T` call is matched by one `p(false)`. Selector 2 opens and closes two groups and the
     * other branch one. Removing either call of a pair leaves them unbalanced.
     */
    fun remember(composer: l0.k_2): x.n1_2 = when (selector) {
        2 -> {

            val impl = composer as l0.z_2

            impl.T(830271906)

            val source = captured as x.d1_2

            impl.T(1157296644)

            val changed = impl.e(source)

            var value: Any? = impl.z()

            // A new `x.j1_2` is built and stored with `f0` only when `e(source)` reports a change
            // or `z()` returns the `l0.j_2.z` marker. Otherwise the stored value is reused.
            if (changed || value === l0.j_2.z) {
                value = x.j1_2(source)

                impl.f0(value)
            }
            impl.p(false)

            val remembered = value as x.j1_2
            impl.p(false)
            remembered
        }
        else -> {

            val impl = composer as l0.z_2

            impl.T(498671830)

            // This branch builds nothing and returns `captured` as is, inside its own group.
            val result = captured as x.t1_2

            impl.p(false)
            result
        }
    }


}
