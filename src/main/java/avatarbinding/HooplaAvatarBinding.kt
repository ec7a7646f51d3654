package avatarbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.ids.ViewIds
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyCalendarView
import android.widget.TextView

/**
 * View binding shared by three gallery screens, each passing its eight views in the order it looks
 * them up (alphabetical by id) and its kind: 0 the avatar screen (see bind), 1 the alerts screen,
 * 3 the multi-selector screen. Only the named views of the screen's kind are set.
 */
class HooplaAvatarBinding(
    private val rootView: View,
    v0: View, v1: View, v2: View, v3: View, v4: View, v5: View, v6: View, v7: View,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField val views: List<View> = listOf(v0, v1, v2, v3, v4, v5, v6, v7)

    // kind 0: avatar_from_initials_l, _m, _s, _ss, _xl, avatar_from_url, small_avatar,
    // super_small_avatar
    lateinit var avatarFromInitialsL: Avatar
    lateinit var avatarFromInitialsM: Avatar
    lateinit var avatarFromInitialsS: Avatar
    lateinit var avatarFromInitialsSs: Avatar
    lateinit var avatarFromInitialsXl: Avatar
    lateinit var avatarFromUrl: Avatar
    lateinit var smallAvatar: Avatar

    // kind 1: alerts1_btn, alerts1_title, alerts2_btn, alerts2_title, ... alerts4_title
    lateinit var alerts1Btn: View
    lateinit var alerts2Btn: View
    lateinit var alerts3Btn: View
    lateinit var alerts4Btn: View

    // kind 3: disabledSelector, educationLabel, educationSelector, multiChoiceLabel,
    // providerAttributes, readOnlyWeekView, selectedDaysLabel, weekDayCalender
    lateinit var disabledSelector: SelectionPillsLayout
    lateinit var educationSelector: SelectionPillsLayout
    lateinit var providerAttributes: SelectionPillsLayout
    lateinit var readOnlyWeekView: WeeklyCalendarView
    lateinit var weekDayCalender: WeeklyCalendarView

    // kind 3 under the names app.attribute.SelectionChangeListener reads it by (as
    // ActivityHooplaMultiSelectorBinding): the multiple-choice pills and their label, the
    // education pills and their label
    val multiPills: SelectionPillsLayout get() = providerAttributes
    val summaryText: TextView get() = views[3] as TextView
    val singlePills: SelectionPillsLayout get() = educationSelector
    val singleText: TextView get() = views[1] as TextView

    init {
        when (kind) {
            0 -> {
                avatarFromInitialsL = v0 as Avatar
                avatarFromInitialsM = v1 as Avatar
                avatarFromInitialsS = v2 as Avatar
                avatarFromInitialsSs = v3 as Avatar
                avatarFromInitialsXl = v4 as Avatar
                avatarFromUrl = v5 as Avatar
                smallAvatar = v6 as Avatar
            }
            1 -> {
                alerts1Btn = v0
                alerts2Btn = v2
                alerts3Btn = v4
                alerts4Btn = v6
            }
            3 -> {
                disabledSelector = v0 as SelectionPillsLayout
                educationSelector = v2 as SelectionPillsLayout
                providerAttributes = v4 as SelectionPillsLayout
                readOnlyWeekView = v5 as WeeklyCalendarView
                weekDayCalender = v7 as WeeklyCalendarView
            }
        }
    }

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the inflated avatar screen (kind 0); a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): HooplaAvatarBinding {
            val ids = intArrayOf(ViewIds.avatar_from_initials_l, ViewIds.avatar_from_initials_m,
                ViewIds.avatar_from_initials_s, ViewIds.avatar_from_initials_ss, ViewIds.avatar_from_initials_xl,
                ViewIds.avatar_from_url, ViewIds.small_avatar, ViewIds.super_small_avatar)
            val v = ids.map { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return HooplaAvatarBinding(root, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], 0)
        }
    }
}
