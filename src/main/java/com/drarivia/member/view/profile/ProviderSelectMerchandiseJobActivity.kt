/*
 * Lets a provider tick extra job interests on a grid of image tiles and save them through a view
 * model. onCreate reads the launch extras, logs a page view, builds the grid while mIsInitializing
 * is true, then clears that flag so checkbox changes start editing mMerchandisedJobInterests. The
 * tile helpers share the mCheckBox and mTextView fields, so they must run in order for one tile
 * before the next tile is added. Next or Done calls addJobInterests, whose observed result goes to
 * onAddJobInterestResult. That method finishes with RESULT_OK on success, or shows an alert and
 * keeps the screen open.
 */
package com.drarivia.member.view.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvents
import com.bumptech.glide.c_2
import com.drarivia.sdk.caremodules.UserSession
import care.model.ServiceType as MerchandisingJobInterests
import com.drarivia.sdk.caremodules.provider.MerchandisingJobItems
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.careui.views.ViewsListHeader
import com.drarivia.sdk.general.logger.EventLogger
import com.drarivia.sdk.general.logger.EventLoggerService
import com.drarivia.sdk.models.AddJobInterestResult
import fi.ProviderSelectMerchandiseJobViewModel
import fi.ProviderSelectMerchandiseJobViewModelFactory
import java.util.Collections
import jz.PreferenceManager
import app.attribute.result.ServerStatus as ResponseStatus
import sh.ColorIds
import sh.LayoutIds
import sh.MenuIds
import sh.StringIds
import sh.ViewIds
import app.res.StringResources as ActivityTitleIds
import uh.DaggerProviderComponent
import uh.ProviderComponent
import app.resources.ColorIds as CareColorIds
import app.resources.CareBaseApplication as CareSDKApplication

class ProviderSelectMerchandiseJobActivity : BaseActivity() {
    /**
     * Holds the checkbox of the tile being set up; addJobItemView overwrites it for each tile, and
     * setImageAndText, setOnChangeListener and checkSelectedState read it, so they must follow it
     * for the same tile.
     */
    private var mCheckBox: CheckBox? = null
    /**
     * Holds the selected interests: seeded in onCreate from the extra or as an empty list, edited
     * by the checkbox listener once initialization ends, and sent as-is by addJobInterests.
     */
    private var mMerchandisedJobInterests: MutableList<MerchandisingJobInterests>? = null
    /**
     * Set only when the service type's label is "Child Care"; it makes initViews start at index 0
     * so TRANSPORTATION is offered.
     */
    private var mOffersChildCare = false
    /**
     * When true the menu shows Next instead of Done, and a successful save continues to the
     * calendar flow.
     */
    private var mProceedToAvailability = false
    private var mTextView: TextView? = null
    /**
     * Assigned in onCreateOptionsMenu; onPrepareOptionsMenu reads it, so that call must come after
     * menu creation or the lateinit access throws.
     */
    private lateinit var mMenu: Menu
    /**
     * While true, the listener only restyles text, so preselected interests being re-checked are
     * not added to the list a second time.
     */
    private var mIsInitializing = true
    /**
     * Filled by mComponent.inject in onCreate; it must be set before mViewModel is first read.
     */
    lateinit var mProviderSelectMerchandiseJobViewModelFactory: ProviderSelectMerchandiseJobViewModelFactory
    /**
     * Lazy, so the view model is first created when addJobInterests runs.
     */
    private val mViewModel: ProviderSelectMerchandiseJobViewModel by lazy {
        ViewModelProvider(
            this,
            mProviderSelectMerchandiseJobViewModelFactory)[ProviderSelectMerchandiseJobViewModel::class.java]
    }
    private val mComponent: ProviderComponent by lazy {
        DaggerProviderComponent.create()
    }

    /**
     * Passes the whole current selection with defaultCareRequestGroup(); the observer follows this
     * activity's lifecycle and sends every result to onAddJobInterestResult.
     */
    private fun addJobInterests() {
        mViewModel.addJobInterests(mMerchandisedJobInterests!!, defaultCareRequestGroup()).observe(this) {
            onAddJobInterestResult(this@ProviderSelectMerchandiseJobActivity, it)
        }
    }

    private fun addJobItemView(itemCount: Int, layout: LinearLayout?, interest: MerchandisingJobInterests?) {
        // Determine which row we are on here. We get rows of 3 per (<-- that's why there's the modulo 3). So, the row is
        // equal to 5/3 + 1 = 2 (integer division 5/3=1). For exact multiples of three, like 6 (before 6/3 = 2 + 1 = 3
        // we must use the modulo - 1.
        val modulo = itemCount % 3
        // A remainder of 0 means the third slot, so positions map to slots 1, 2 and 3 in turn; for
        // example itemCount 6 gives slot 3 of row 1+2-1=2, and itemCount 7 gives slot 1 of row 3.
        val oneBasedItemIndex = if (modulo == 0) 3 else modulo
        val rowNumber = 1 + itemCount / 3 - if (modulo == 0) 1 else 0
        // Slot 1 inflates a new row; slots 2 and 3 find their row by id, so items must arrive in
        // increasing order starting at 1 for that row to exist.
        if (oneBasedItemIndex == 1) {
            val inflater = layoutInflater
            val v: View = inflater.inflate(LayoutIds.merchandised_jobs_list_row, null)

            // add the newly inflated row to the layout
            v.id = rowNumber * 100
            layout!!.addView(v)
            mCheckBox = v.findViewById<View>(ViewIds.first_item).findViewById<View>(ViewIds.job_image) as CheckBox
            mTextView = v.findViewById<View>(ViewIds.first_item).findViewById<View>(ViewIds.job_desc) as TextView
        } else if (oneBasedItemIndex == 2) {
            val listView = layout!!.findViewById<View>(rowNumber * 100)
            mCheckBox = listView.findViewById<View>(ViewIds.second_item)
                .findViewById<View?>(ViewIds.job_image) as CheckBox
            mTextView = listView.findViewById<View>(ViewIds.second_item)
                .findViewById<View?>(ViewIds.job_desc) as TextView
        } else if (oneBasedItemIndex == 3) {
            val listView = layout!!.findViewById<View>(rowNumber * 100)
            mCheckBox = listView.findViewById<View>(ViewIds.third_item)
                .findViewById<View?>(ViewIds.job_image) as CheckBox
            mTextView = listView.findViewById<View>(ViewIds.third_item)
                .findViewById<View?>(ViewIds.job_desc) as TextView
        }
        // The listener is attached before checkSelectedState checks the box, so preselected tiles
        // also get the highlighted text style.
        setImageAndText(interest)
        setOnChangeListener(interest)
        checkSelectedState(interest)
    }

    /**
     * Only ever checks the current box, never unchecks it; it walks a copy of the selection, so no
     * change made while checking alters the list being looped over.
     */
    private fun checkSelectedState(interest: MerchandisingJobInterests?) {
        for (mi in Collections.synchronizedList(ArrayList(mMerchandisedJobInterests!!))) {
            if (mi == interest) {
                mCheckBox!!.isChecked = true
            }
        }
    }

    private fun initViews() {
        val container = findViewById<View>(ViewIds.job_list_item_container) as LinearLayout

        val interests = arrayOf(
            MerchandisingJobInterests.TRANSPORTATION,
            MerchandisingJobInterests.LIGHT_CLEANING,
            MerchandisingJobInterests.SHOPPING,
            MerchandisingJobInterests.PET_HELP,
            MerchandisingJobInterests.COMPANION_CARE,
            MerchandisingJobInterests.PERSONAL_ASSISTANT,
            MerchandisingJobInterests.MOVER,
            MerchandisingJobInterests.MEAL_PREP_LAUNDRY,
            MerchandisingJobInterests.DATE_NIGHT)
        // With child care, indexes 0 to 7 fill rows of 3, 3 and 2 tiles; without it, indexes 1 to
        // 7 fill rows of 3, 3 and 1, starting at LIGHT_CLEANING.
        val initialItemCount = if (mOffersChildCare) 0 else 1

        // First time through we must initialize the rows, filling in the blanks.
        var itemCount = 1
        for (index in initialItemCount until 8) {
            addJobItemView(itemCount, container, interests[index])
            itemCount++
        }
    }

    private fun setImageAndText(interest: MerchandisingJobInterests?) {
        // The !! below means every interest shown must have an entry in MerchandisingJobItems, or
        // setup throws.
        val merchandisingJobItem = MerchandisingJobItems.getInstance()[interest]
        mCheckBox!!.setButtonDrawable(merchandisingJobItem!!.selectorRes)
        mTextView!!.setText(merchandisingJobItem.titleRes)
    }

    private fun setOnChangeListener(interest: MerchandisingJobInterests?) {
        // Associate the TextView and the interest with it.
        mCheckBox!!.setTag(mCheckBox!!.id, mTextView)
        // The text view is stored under the checkbox id and the interest under id+1, so the single
        // listener reads them back from buttonView instead of from mCheckBox, which later tiles
        // overwrite.
        mCheckBox!!.setTag(mCheckBox!!.id + 1, interest)
        mCheckBox!!.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            val textView = buttonView.getTag(buttonView.id) as TextView
            // Checked tiles get the selected color in bold; unchecked tiles go back to the menu
            // text color in normal weight.
            if (isChecked) {
                textView.setTextColor(resources.getColor(ColorIds.merch_job_selected_text_color))
                textView.setTypeface(null, Typeface.BOLD)
                if (!mIsInitializing) {
                    mMerchandisedJobInterests!!.add(buttonView.getTag(buttonView.id + 1) as MerchandisingJobInterests)
                }
            } else {
                textView.setTextColor(resources.getColor(CareColorIds.care_menu_item_text))
                textView.setTypeface(null, Typeface.NORMAL)
                if (!mIsInitializing) {
                    // remove drops the first equal entry, which undoes one earlier add.
                    mMerchandisedJobInterests!!.remove(buttonView.getTag(buttonView.id + 1) as MerchandisingJobInterests)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything touches mViewModel, because the lazy view model
        // needs the factory.
        mComponent.inject(this)
        val intent = intent
        val layoutId: Int = LayoutIds.provider_select_merchandise_job_activity
        setContentView(layoutId)
        // The title is a string resource id from the extras, with categories as the default.
        title = getString(intent.getIntExtra(ACTIVITY_TITLE, StringIds.categories))
        setOnScreenLoadAmplitudeEvent("Screen Viewed")
        val serviceType = ServiceType.fromValue(intent.getStringExtra(SERVICE_TYPE))
        // A missing or unknown service type leaves mOffersChildCare false.
        if (serviceType != null && serviceType.label() == "Child Care") {
            mOffersChildCare = true
        }
        mProceedToAvailability = intent.getBooleanExtra(PROCEED_TO_AVAILABILITY, false)
        // API 33 and later use the typed getSerializableExtra; older versions use the untyped form
        // with a safe cast.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val merchandisedJobInterests = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(MERCHANDISING_JOB_INTERESTS, ArrayList::class.java)
                as ArrayList<MerchandisingJobInterests>?
        } else {
            intent.getSerializableExtra(MERCHANDISING_JOB_INTERESTS) as? ArrayList<MerchandisingJobInterests>
        }
        // showAndProceedToAvailability puts no interests extra, so that launch starts with the
        // empty list created below.
        if (merchandisedJobInterests != null) {
            mMerchandisedJobInterests = merchandisedJobInterests
        }
        if (mMerchandisedJobInterests == null) {
            mMerchandisedJobInterests = ArrayList()
        }
        // Sends a page-view event tagged with the current session id.
        val nonInteractionParams: MutableList<EventLogger.Param> = ArrayList()
        val userSession = UserSession.getInstance() as UserSession
        nonInteractionParams.add(EventLogger.Param("session", userSession.sessionId))
        nonInteractionParams.add(EventLogger.Param("type", "event"))
        nonInteractionParams.add(EventLogger.Param("eventType", "PageView"))
        nonInteractionParams.add(EventLogger.Param("eventName", "ProviderAddEditJobInterests"))
        nonInteractionParams.add(EventLogger.Param("eventLocation", "providerMerchandise"))
        EventLoggerService.logEvents(AnalyticsEvents.appContext, nonInteractionParams)
        // initViews must run while mIsInitializing is still true; clearing the flag afterwards
        // lets later taps edit the selection.
        initViews()
        mIsInitializing = false
        // The header text is also a resource id from the extras, with a default when none is
        // given.
        val headerId = intent.getIntExtra(HEADER_ID, StringIds.tell_us_how_you_earn_extra_cash)
        val header = findViewById<View>(ViewIds.header) as ViewsListHeader
        header.setValue(resources.getString(headerId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        super.onCreateOptionsMenu(menu)
        val mi: Int = MenuIds.provider_select_merchandised_job_activity
        val inflater = menuInflater
        inflater.inflate(mi, menu)
        val nextItem = menu.findItem(ViewIds.action_next)
        val doneItem = menu.findItem(ViewIds.action_done)
        // Exactly one of Next and Done stays visible, chosen by mProceedToAvailability.
        if (!mProceedToAvailability) {
            nextItem.isVisible = false
        } else {
            doneItem.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Next and Done both save the same way; what happens afterwards depends on
            // mProceedToAvailability.
            ViewIds.action_done, ViewIds.action_next -> {
                addJobInterests()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Passes the stored menu rather than the argument.
        return super.onPrepareOptionsMenu(mMenu)
    }

    companion object {
        const val PROCEED_TO_AVAILABILITY = "proceedToAvailability"
        private const val MERCHANDISING_JOB_INTERESTS = "merchandisingJobInterests"
        const val SERVICE_TYPE = "serviceType"
        const val HEADER_ID = "headerId"
        const val ACTIVITY_TITLE = "activityTitle"
        const val CALENDAR_FIRST_UPDATE = "CalendarFirstUpdate"
        /**
         * Launches for a result with the given selection preloaded; without
         * PROCEED_TO_AVAILABILITY the Done action shows.
         */
        fun showWithCompletionNotification(fromActivity: Activity, merchandisedJobInterests: ArrayList<MerchandisingJobInterests?>, serviceType: ServiceType, requestCode: Int, headerId: Int, activityTitle: Int) {
            val intent = Intent(fromActivity, ProviderSelectMerchandiseJobActivity::class.java)
            intent.putExtra(MERCHANDISING_JOB_INTERESTS, merchandisedJobInterests)
            intent.putExtra(SERVICE_TYPE, ServiceType.toValue(serviceType))
            intent.putExtra(HEADER_ID, headerId)
            intent.putExtra(ACTIVITY_TITLE, activityTitle)
            fromActivity.startActivityForResult(intent, requestCode)
        }

        /**
         * Launches with an empty selection, a fixed header and title, and Next visible.
         */
        fun showAndProceedToAvailability(fromActivity: Activity, serviceType: ServiceType, profile: ProviderProfile, requestCode: Int) {
            val intent = Intent(fromActivity, ProviderSelectMerchandiseJobActivity::class.java)
            intent.putExtra(SERVICE_TYPE, ServiceType.toValue(serviceType))
            intent.putExtra(HEADER_ID, StringIds.select_jobs_header)
            intent.putExtra(ACTIVITY_TITLE, ActivityTitleIds.activityTitle_plan_jobs)
            intent.putExtra(PROCEED_TO_AVAILABILITY, true)
            fromActivity.startActivityForResult(intent, requestCode)
        }

        /**
         * Runs for each result the observer receives.
         */
        private fun onAddJobInterestResult(activity: ProviderSelectMerchandiseJobActivity, r: AddJobInterestResult) {
            if (r.code == ResponseStatus.OK) {
                PreferenceManager.onProfileChanged((UserSession.getInstance() as UserSession).memberId)
                activity.setResult(Activity.RESULT_OK)
                if (activity.mProceedToAvailability) {
                    val preferences = CareSDKApplication.getAppPreferences()
                    val prefsEditor = preferences.edit()
                    // The calendar itself is opened only on the first update for this member
                    if (preferences.getBoolean(CALENDAR_FIRST_UPDATE + (UserSession.getInstance() as UserSession).memberId, true)) {
                        val calendarNavigator = (activity.application as CareSDKApplication).appComponent.calendarNavigator
                        val fromPushNotification = activity.intent.getBooleanExtra("fromPushNotification", false)
                        calendarNavigator.openCalendar(activity, fromPushNotification)
                        prefsEditor.putBoolean(CALENDAR_FIRST_UPDATE + (UserSession.getInstance() as UserSession).memberId, false)
                        prefsEditor.commit()
                    } else {
                        val calendarNavigator = (activity.application as CareSDKApplication).appComponent.calendarNavigator
                        val fromPushNotification = activity.intent.getBooleanExtra("fromPushNotification", false)
                        // Later saves request calendar-reminder permissions instead; the request
                        // is registered with the activity before it starts so its callback can
                        // reach it.
                        val permissionRequest = calendarNavigator.getAddCalendarEventReminders((UserSession.getInstance() as UserSession).memberId, activity, fromPushNotification)
                        activity.setPermissionGrantedInterface(permissionRequest)
                        permissionRequest.requestPermissions(activity)
                    }
                }
                // Any successful save closes the screen, including after the calendar has been
                // opened.
                activity.finish()
            } else {
                // On failure the server's error text is shown and the screen stays open, so the
                // provider can tap Done or Next again.
                c_2.showAlert(activity, activity.getString(StringIds.unable_to_post), r.errorStr)
            }
        }
    }
}
