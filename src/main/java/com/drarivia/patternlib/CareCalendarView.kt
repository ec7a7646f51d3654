/*
 * Shows a vertical calendar made of a text header, a weekday strip inflated from a layout, and a
 * seven-column RecyclerView grid of days. The grid is backed by a CalendarModel and filled by
 * CareCalendarAdapter. The constructor reads XML attributes, builds the header according to
 * monthStyle, sizes the grid to six rows and wires up the model, adapter and scroll listener.
 * After that, the view's state is a set of indexes into the model's day list (selectedIndex,
 * startOffset, endOffset), with -1 meaning unset. Label helpers shift the model to one of these
 * indexes before reading month and day text. onDraw paints a highlight band behind the visible
 * rows between the two offsets, and the public getters format dates from the same offsets.
 */
package com.drarivia.patternlib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.ScrollListener as a0_2
import calendar.DateSelectionListener
import com.drarivia.patternlib.CareCalendarAdapter as CalendarAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Vector

/**
 * Extends LinearLayout with vertical orientation, so the header, the weekday strip and the grid
 * container stack top to bottom in the order the constructor adds them.
 */
class CareCalendarView : LinearLayout {
	
	private val calendarModel: CalendarModel
	private val showRangeInitially: Boolean
	/**
	 * Header layout choice read from XML. 101 shows only an all-caps title, and 102 hides the
	 * header. Every other value, including the default 100, takes the branch that shows both title
	 * and startLabel.
	 */
	private var monthStyle: Int = 100
	private val recyclerView: RecyclerView
	private val calendarAdapter: CalendarAdapter
	private val layoutManager: GridLayoutManager
	private var rangePaint: Paint? = null
	private val daysPerWeek: Int = 7
	/**
	 * Holds the base context when a ContextThemeWrapper is passed in. The two range-mode labels
	 * are built from it, so they do not get that wrapper's theme.
	 */
	private val context: Context
	private val headerLayout: LinearLayout
	private val titleView: CustomTextView
	private val startLabel: CustomTextView
	/**
	 * startDayLabel and endLabel are created only when selectionMode is 1 and displaySelection is
	 * true; otherwise they stay null.
	 */
	private var startDayLabel: CustomTextView? = null
	private var endLabel: CustomTextView? = null
	private var dayAnimator: ObjectAnimator? = null
	private var yearAnimator: ObjectAnimator? = null
	private val backgroundPaint: Paint
	internal val parentView: ViewGroup
	private val daysView: View
	private val threeRowsHeight: Int
	private val rowHeight: Int
	internal val hintView: CustomTextView
	/**
	 * Model positions that bound the highlighted range. onDraw paints nothing unless startOffset
	 * is at least 0 and endOffset is above 0.
	 */
	private var startOffset: Int = -1
	private var endOffset: Int = -1
	/**
	 * Model position of the single selected day, or -1 when there is none. selectDate also leaves
	 * it negative when its date is not found.
	 */
	private var selectedIndex: Int = -1
	private var rangeStartIndex: Int = -1
	private var rangeEndIndex: Int = -1
	private var displaySelection: Boolean = true
	private val pendingDates = Vector<Date>()
	private val pendingEvents = Vector<CalendarEvent>()
	
	/**
	 * Cleared by the first updateTodayHeader call, so the weekday restyling of the title happens
	 * at most once.
	 */
	private var todayPending = true
	
	// 是否只有在日曆上有事件的日期才能被啟動(可點選)
	internal var activateOnlyEventDays: Boolean = false
	
	private var ready: Boolean = false
	
	// 日曆上的開始日期文字定義
	private var startString: String? = "today"

	private var interval = 1
	
	private var dayOffset = 0

	// 日曆模式 (0:預設模式 1:雙選模式)
	var selectionMode = 0

	private var rangeEnabled = false

	internal var dayChangeListener: DayChangeListener? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		this.context = if (context is ContextThemeWrapper) {
			context.baseContext
		} else {
			context
		}
		var daysPerRow = 0
		var showMode = 0
		orientation = VERTICAL

		// Each attribute keeps its field default unless it is present in XML. enableRange,
		// pastDays, totalMonths and showRangeInitially are always read, with fallbacks.
		var values1 = context.obtainStyledAttributes(attrs, R.styleable.CustomCalendarView)
		if (values1.hasValue(R.styleable.CustomCalendarView_calendarSelectionMode)) {
			selectionMode = values1.getInteger(R.styleable.CustomCalendarView_calendarSelectionMode, selectionMode)
		}
		if (values1.hasValue(R.styleable.CustomCalendarView_displaySelection)) {
			this.displaySelection = values1.getBoolean(R.styleable.CustomCalendarView_displaySelection, false)
		}

		if (values1.hasValue(R.styleable.CustomCalendarView_monthStyle)) {
			monthStyle = values1.getInteger(R.styleable.CustomCalendarView_monthStyle, 100)
		}

		if (values1.hasValue(R.styleable.CustomCalendarView_start)) {
			startString = values1.getString(R.styleable.CustomCalendarView_start)
		}

		if (values1.hasValue(R.styleable.CustomCalendarView_interval)) {
			interval = values1.getInteger(R.styleable.CustomCalendarView_interval, 1)
		}
		
		rangeEnabled = values1.getBoolean(R.styleable.CustomCalendarView_enableRange, false)
		// pastDays and totalMonths feed the model: totalMonths is multiplied by 31 for the last
		// CalendarModel argument, so the default 1 gives 31 and a value of 3 gives 93.
		daysPerRow = values1.getInt(R.styleable.CustomCalendarView_pastDays, 7)
		showMode = values1.getInt(R.styleable.CustomCalendarView_totalMonths, 1)
		showRangeInitially = values1.getBoolean(R.styleable.CustomCalendarView_showRangeInitially, false)

		values1.recycle()
		rangePaint = Paint(Paint.ANTI_ALIAS_FLAG)
		rangePaint!!.color = ContextCompat.getColor(context, R.color.calendar_range_mode_selectioncolor)
		
		headerLayout = LinearLayout(ContextThemeWrapper(context, R.style.calendar_topview))
		headerLayout.orientation = VERTICAL
		addView(headerLayout)
		val headerTextParams = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT)
		titleView = CustomTextView(context, null, 0)
		titleView.layoutParams = headerTextParams
		titleView.gravity = Gravity.CENTER_HORIZONTAL
		startLabel = CustomTextView(context, null, 0)
		startLabel.layoutParams = LinearLayout.LayoutParams(headerTextParams)
		startLabel.gravity = Gravity.CENTER_HORIZONTAL
		// The extra start-day and end labels exist only in selection mode 1 with displaySelection
		// on. Any code that dereferences endLabel therefore depends on this configuration.
		if (selectionMode == 1 && displaySelection) {
			val startParams = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)
			val v = this.context
			startDayLabel = CustomTextView(v, null, 0)
			startDayLabel!!.layoutParams = LinearLayout.LayoutParams(startParams)
			startDayLabel!!.gravity = Gravity.CENTER_HORIZONTAL
			endLabel = CustomTextView(v, null, 0)
			endLabel!!.layoutParams = LinearLayout.LayoutParams(startParams)
			endLabel!!.gravity = Gravity.CENTER_HORIZONTAL
			
			startDayLabel!!.setTextAppearance(R.style.calendar_single_mode_current_day)
			endLabel!!.setTextAppearance(R.style.calendar_single_mode_current_year)
			if (rangePaint == null) {
				rangePaint = Paint(Paint.ANTI_ALIAS_FLAG)
				rangePaint!!.color = ContextCompat.getColor(v, R.color.calendar_range_mode_selectioncolor)
			}
		}
		this.backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
		backgroundPaint.color = Color.WHITE
		val inflater = LayoutInflater.from(context)
		// Inflating with this as the root appends the weekday strip after headerLayout, so it sits
		// between the header and the grid.
		inflater.inflate(R.layout.calendar_days, this)
		daysView = findViewById(R.id.days)
		if (this.monthStyle == 101) {
			headerLayout.addView(titleView)
			titleView.setTextAppearance(R.style.pl_header_3)
			titleView.isAllCaps = true
			daysView.setBackgroundColor(resources.getColor(R.color.white))
		} else if (this.monthStyle == 102) {
			headerLayout.visibility = View.GONE
			daysView.setBackgroundColor(resources.getColor(R.color.white))
		} else {
			headerLayout.addView(titleView)
			headerLayout.addView(startLabel)
			titleView.setTextAppearance(R.style.calendar_single_mode_current_month)
			startLabel.setTextAppearance(R.style.calendar_single_mode_current_year)
		}
		
		// create recycler view
		rowHeight = context.resources.getDimension(R.dimen.custom_calendar_row_height).toInt()
		// The grid container is inflated after the weekday strip. Its height is forced in code
		// rather than taken from the layout.
		inflater.inflate(R.layout.calendar_date, this)
		parentView = findViewById<View>(R.id.parent) as ViewGroup
		val footerView = parentView.findViewById<View>(R.id.bottom)
		recyclerView = parentView.findViewById<View>(R.id.calendar_date) as RecyclerView
		val parentParams = parentView.layoutParams as LinearLayout.LayoutParams
		// The grid area is fixed at six rows and the footer at one. For example, a 48px row height
		// gives a 288px grid and a 48px footer.
		parentParams.height = 6 * rowHeight
		threeRowsHeight = 3 * rowHeight
		val v = ContextThemeWrapper(context, R.style.calendar_prompt)
		hintView = CustomTextView(v, null, 0)
		
		val footerParams = footerView.layoutParams as RelativeLayout.LayoutParams
		footerParams.height = rowHeight
		parentView.layoutParams = parentParams
		footerView.layoutParams = footerParams
		recyclerView.setHasFixedSize(true)
		// Seven spans put one week in each grid row. onDraw relies on this when it divides
		// positions by daysPerWeek to find row boundaries.
		layoutManager = GridLayoutManager(context, 7)
		recyclerView.layoutManager = layoutManager
		calendarModel = CalendarModel(
				startString!!, 
				this.interval, 
				daysPerRow, 
				showMode * 31)
		calendarAdapter = CalendarAdapter(
				this, 
				context, 
				calendarModel)
		recyclerView.adapter = calendarAdapter
		// A LinearLayout skips onDraw by default. This call makes the range highlight and the
		// white strip background get drawn.
		setWillNotDraw(false)
		recyclerView.addOnScrollListener(a0_2(this, 2))
	}

	/**
	 * Created lazily and reused. It fades the title to 0.3 alpha over 100ms and, through one
	 * REVERSE repeat, back again, for 200ms in total.
	 */
	internal fun animateSelectedDay() {
		if (dayAnimator == null) {
			dayAnimator = ObjectAnimator.ofFloat(titleView, "alpha", 0.3f)
			dayAnimator!!.setDuration(100)
			dayAnimator!!.repeatCount = 1
			dayAnimator!!.repeatMode = ValueAnimator.REVERSE
			dayAnimator!!.addListener(AnimatorEndListener(this, 0))
		}
		dayAnimator!!.start()
	}

	internal fun updateTodayHeader() {
		// In single mode the model is moved to the selected day first, so its calendar reflects
		// that day when the title text is read.
		if (selectionMode == 0 && calendarModel != null) {
			calendarModel.shiftTo(selectedIndex)
		}
		// Only on the first call, and only for monthStyle 100, the title is turned into the
		// upper-cased weekday name of the model's current date, shown in the default locale.
		if (todayPending && monthStyle == 100) {
			titleView.setTextAppearance(R.style.calendar_single_mode_current_day)
			titleView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
			val params = titleView.layoutParams
			
			// The title height is set to startLabel's current measured height.
			params.height = startLabel.height
			startLabel.setTextAppearance(R.style.calendar_single_mode_current_month_day)
			titleView.text = if (calendarModel != null) {
				val currentDate = calendarModel.calendar!!
				currentDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).toUpperCase()
			} else {
				null
			}
		}
		todayPending = false
	}

	/**
	 * Mode 1 shifts the model to startOffset; every other mode shifts it to selectedIndex. The
	 * text is then "<monthShort> <dayText(selectedIndex)>" read from the shifted model.
	 */
	internal fun updateStartLabel() {
		if (selectionMode == 1) {
			calendarModel.shiftTo(startOffset)
		} else {
			calendarModel.shiftTo(selectedIndex)
		}
		val tv = calendarModel.monthShort() + " " + calendarModel.dayText(selectedIndex)
		startLabel.text = tv
	}

	/**
	 * When false, the label is updated at once. When true, a lazily created fade like
	 * animateSelectedDay's runs on startLabel, with its own listener id 1.
	 */
	internal fun animateStartLabel(needsAnimation: Boolean) {
		if (!needsAnimation) {
			updateStartLabel()
		} else {
			if (yearAnimator == null) {
				yearAnimator = ObjectAnimator.ofFloat(startLabel, "alpha", 0.3f)
				yearAnimator!!.addListener(AnimatorEndListener(this, 1))
				yearAnimator!!.duration = 100
				yearAnimator!!.repeatCount = 1
				yearAnimator!!.repeatMode = ValueAnimator.REVERSE
			}
			yearAnimator!!.start()
		}
	}

	fun setOnDateSelectionListener(listener: DateSelectionListener) {

	}

	fun setOnDayChangeListner(listener: DayChangeListener) {
		dayChangeListener = listener
	}

	/**
	 * The same maxDate also bounds setEventList, which drops events dated after it.
	 */
	fun setMaxDate(maxDate: Date) {
		if (calendarModel != null) {
			calendarModel.maxDate = maxDate
		}
	}

	/**
	 * Both dates are turned into MM/dd/yyyy keys and looked up in the model. The range is switched
	 * on and the grid refreshed only if the start index is at least 0 and the end index is above
	 * 0; the two indexes are stored either way.
	 */
	fun setRange(start: Date, end: Date) {
		val sdf = SimpleDateFormat("MM/dd/yyyy")
		val sd = sdf.format(start)
		val ed = sdf.format(end)
		rangeStartIndex = calendarModel.indexOf(sd)
		rangeEndIndex = calendarModel.indexOf(ed)
		if (rangeStartIndex >= 0 && rangeEndIndex > 0) {
			rangeEnabled = true
			calendarAdapter.mode = calendarAdapter.view.selectionMode
			calendarAdapter!!.notifyDataSetChanged()
		}
	}
	
	/**
	 * Adds endOffset days to the model's start date and formats the result as yyyy-MM-dd. For
	 * example, an endOffset of 3 gives the date three days after the start.
	 */
	val endDate: String
		get() {
			val stringDate: String
			val df = SimpleDateFormat("yyyy-MM-dd")
			val cal = Calendar.getInstance()
			cal.time = calendarModel.startDate
			cal.add(Calendar.DAY_OF_MONTH, endOffset)
			stringDate = df.format(cal.time)
			return stringDate
		}
	
	
	/**
	 * Returns whatever text updateEndText last put in endLabel, so it needs the mode-1 label to
	 * exist.
	 */
	val endDateString: String
		get() = endLabel!!.text.toString()

	
	/**
	 * Weekday name of start date plus endOffset, using the EEEE pattern in the default locale.
	 */
	val endDay: String
		get() {
			val cal = Calendar.getInstance()
			cal.time = calendarModel.startDate
			cal.add(Calendar.DAY_OF_MONTH, endOffset)
			val date = cal.time
			return SimpleDateFormat("EEEE").format(date)
		}
	
	val endYear: String
		get() {
			val cal = Calendar.getInstance()
			cal.time = calendarModel.startDate
			cal.add(Calendar.DAY_OF_MONTH, endOffset)
			return "" + cal.get(Calendar.YEAR)
		}
	
	/**
	 * Returns the title's current text, which is the upper-cased weekday only after
	 * updateTodayHeader has restyled it.
	 */
	val selectedDayInCaps: String
		get() = titleView.text.toString()
	
	val selectedStartDate: String
		get() = "" + calendarModel.dayText(selectedIndex)
	
	val selectedStartMonthShort: String
		get() = calendarModel.monthShort()
	
	/**
	 * Mode 0 reads the model's current calendar position. Other modes compute the model start date
	 * plus startOffset days, both formatted as yyyy-MM-dd.
	 */
	val startDate: String
		get() {
			val stringDate: String
			val df = SimpleDateFormat("yyyy-MM-dd")
			if (selectionMode != 0) {
				val cal = Calendar.getInstance()
				cal.time = calendarModel.startDate
				cal.add(Calendar.DAY_OF_MONTH, startOffset)
				stringDate = df.format(cal.time)
				return stringDate
			} else {
				val currentDate = calendarModel.calendar!!
				val tv = currentDate.time
				stringDate = df.format(tv)
				return stringDate
			}
		}
	
	/**
	 * Depends on whichever index the model was last shifted to by the label helpers.
	 */
	val startDateObject: Date
		get() {
			val currentDate = calendarModel.calendar!!
			return currentDate.time
		}
	
	val startDateString: String
		get() = startLabel.text.toString()
	
	val startDay: String
		get() {
			val cal = Calendar.getInstance()
			val date: Date
			val tv: String
			if (selectionMode == 0) {
				val currentDate = calendarModel.calendar!!
				date = currentDate.time
				tv = SimpleDateFormat("EEEE").format(date)
				return tv
			} else {
				cal.time = calendarModel.startDate
				cal.add(Calendar.DAY_OF_MONTH, startOffset)
				date = cal.time
				tv = SimpleDateFormat("EEEE").format(date)
				return tv
			}
		}
	
	/**
	 * Uses the model's start date without any offset, so it does not follow the selection.
	 */
	val startYear: String
		get() {
			val calendar = Calendar.getInstance()
			calendar.time = calendarModel.startDate
			return "" + calendar.get(Calendar.YEAR)
		}

	/**
	 * The range band is drawn only when showRangeInitially is set or selectionMode is 1, and both
	 * offsets are valid. It is drawn before the strip background and before the children.
	 */
	override fun onDraw(canvas: Canvas) {
		//calendar days
		if ((showRangeInitially || selectionMode == 1) && startOffset >= 0 && endOffset > 0) {
			// Only visible positions can be looked up, so the loop range is clamped to the
			// intersection of the visible positions and [startOffset, endOffset].
			var ii = layoutManager.findFirstVisibleItemPosition()
			val last = layoutManager.findLastVisibleItemPosition()
			ii = Math.max(startOffset, ii)
			val end = Math.min(endOffset, last)
			val clip = canvas.clipBounds
			val top = paddingTop + daysView.height + recyclerView.y + daysView.y
			// Below Android P the old clip is replaced and later restored from the saved bounds.
			// From P on, expanding clip ops are restricted, so save and restore are used instead.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				canvas.clipRect(0f, top, width.toFloat(), top + recyclerView.height, Region.Op.REPLACE)
			} else {
				canvas.save()
				canvas.clipRect(0f, top, width.toFloat(), top + recyclerView.height)
			}
			// Each pass paints one week row and then jumps to the next row's first position. For
			// example, ii 10 gives 10 % 7 = 3, so ii becomes 14.
			while (ii <= end) {
				val CalendarRow = layoutManager.findViewByPosition(ii)!!
				val background = CalendarRow.findViewById<View>(R.id.bg)
				// In the first row the band starts at the centre of the start cell; later rows
				// start at the left edge.
				val startX = if (ii <= startOffset) recyclerView.x + CalendarRow.x + CalendarRow.width / 2 else 0f
				// The band reaches full width unless this row holds the real end. Trace for
				// offsets 3 to 12 with all cells visible: at ii 3, 9 < 12 gives full width. At ii
				// 7, 13 is not below 12, end equals endOffset, and 7/7 equals 12/7, so the band
				// stops at the centre of cell 12.
				val endX = if (ii + 6 < end || end != endOffset || ii / daysPerWeek != end / daysPerWeek) {
					width.toFloat()
				} else {
					val endCellView = layoutManager.findViewByPosition(end)!!
					recyclerView.x + endCellView.x + endCellView.width / 2
				}
				val cellTop = CalendarRow.y + background.height + background.y
				// Rows whose background bottom lies at or below seven row heights are skipped.
				if (cellTop < daysPerWeek * rowHeight) {
					//row colors
					val rowTop = daysView.y + daysView.height + CalendarRow.y + background.y
					canvas.save()
					canvas.translate(0.0f, rowTop)
					canvas.drawRect(startX, 0.0f, endX, background.height.toFloat(), rangePaint!!)
					canvas.restore()
				}
				
				// 移動到下一星期的第一天
				ii += daysPerWeek - ii % daysPerWeek
				
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				canvas.clipRect(clip, Region.Op.REPLACE)
			} else {
				canvas.restore()
			}
		}
		// Paints a white rectangle behind the weekday strip after the range band.
		val top = daysView.y
		canvas.drawRect(0f, top, width.toFloat(), top + daysView.height, backgroundPaint)
		super.onDraw(canvas)
	}

	/**
	 * 將事件放入相關日期上
	 */
	fun setEventList(eventList: List<CalendarEvent>) {
		// set Event List to Day
		val days = calendarModel.days ?: ArrayList()
		// Every day's event set is reset first, so repeated calls replace earlier events rather
		// than adding to them.
		for (day in days) {
			day.events = HashSet()
		}
		for (event in eventList) {
			val eventDate = event.date
			val startDate = calendarModel.startDate
			// Events before the model's start date or after maxDate are ignored. The rest are
			// keyed by MM/dd/yyyy to find their day.
			if (eventDate.before(startDate) || eventDate.after(calendarModel.maxDate)) continue
			
			val key = SimpleDateFormat("MM/dd/yyyy").format(eventDate)
			val index = calendarModel.indexOf(key)
			val day = calendarModel.days!![index]
			if (day.events == null) {
				day.events = HashSet()
			}
			day.events!!.add(event)
		}
		calendarAdapter!!.notifyDataSetChanged()
	}

	/**
	 * A full refresh lets the adapter re-evaluate every cell against the new flag.
	 */
	fun setActivateOnlyEventDays(onlyEventDays: Boolean) {
		activateOnlyEventDays = onlyEventDays
		calendarAdapter!!.notifyDataSetChanged()
	}

	
	/**
	 * Clears the previous day's selected flag and redraws that cell before looking up the new
	 * date. The date string must match the model's key format, which this class uses elsewhere as
	 * MM/dd/yyyy.
	 */
	fun selectDate(dateString: String) {
		val adapter = calendarAdapter
		val model = calendarModel
		if (selectedIndex >= 0) {
			var prevDay: CalendarDay2? = null
			val days = model.days
			if (days != null) {
				prevDay = days[selectedIndex]
			}
			prevDay?.selected = false
			adapter.notifyItemChanged(selectedIndex)
		}
		// Selecting a single date always switches the view to mode 0. This happens even when the
		// lookup below fails.
		selectionMode = 0
		selectedIndex = model.indexOf(dateString)
		if (selectedIndex < 0) {
			return
		}
		var day: CalendarDay2? = null
		val days = model.days
		if (days != null) {
			day = days[selectedIndex]
		}
		day?.selected = true
		adapter.notifyItemChanged(selectedIndex)
		animateSelectedDay()
		animateStartLabel(false)
	}
	
	companion object {
		const val DEFAULT_MODE = 0

		/**
		 * In mode 1 with an end set, the model is shifted to endOffset and endLabel gets
		 * "<monthShort> <dayText>". With no end, endLabel shows "Select". Other modes use the
		 * model's current position without shifting.
		 */
		internal fun updateEndText(view: CareCalendarView?) {
			val model: CalendarModel
			if (view!!.selectionMode == 1) {
				model = view.calendarModel
				if (view.endOffset >= 0) {
					model.shiftTo(view.endOffset)
					view.endLabel!!.text = model.monthShort() + " " + model.dayText(view.selectedIndex)
				} else {
					view.endLabel!!.setTextAppearance(R.style.calendar_single_mode_current_year)
					view.endLabel!!.text = "Select"
				}
			} else {
				model = view.calendarModel
				view.endLabel!!.text = model.monthShort() + " " + model.dayText(view.selectedIndex)
			}
		}

		/**
		 * The hint is made invisible, then one ViewRunnable is posted to run at once and another
		 * after a 3000ms delay.
		 */
		internal fun startHintFade(view: CareCalendarView) {
			val hint = view.hintView
			hint.alpha = 0.0f
			val parent = view.parentView
			parent.post(ViewRunnable(view, 0))
			parent.postDelayed(ViewRunnable(view, 1), 3000)
		}
	}
}
