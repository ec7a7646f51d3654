package scheduling

import com.drarivia.patternlib.hoopla.weeklycal.DayScheduleView

/**
 * Told when the user deletes the slots of a day row.
 */
interface DayScheduleListener {
    fun onDelete(view: DayScheduleView)
}
