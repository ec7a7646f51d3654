/*
 * Builds a vertical calendar: it reads styled attributes, can add a header of text labels for the
 * chosen dates, then inflates a weekday row and a seven-column RecyclerView of dates fed by
 * CalendarAdapter and a shared CalendarDateHelper. Each grid position is a day offset from
 * dateModel.startDate. The positions in selectedIndex, startOffset and endOffset are passed to
 * dateModel.advanceDays before the header reads month names and day numbers from the same model,
 * so each label update uses whatever state the last call left. onDraw paints a band row by row
 * from startOffset to endOffset behind the grid, and the getters turn offsets back into formatted
 * strings.
 */
package com.drarivia.patternlib;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class CustomCalendarView extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    /**
     * Mode 1 adds an end-date label (see setupRangeViews), turns on the range band in onDraw and
     * makes the start and end getters use startOffset and endOffset instead of the model's current
     * calendar.
     */
    private static final int SINGLE_MODE = 1;

    /**
     * Holds the base context when a ContextThemeWrapper is passed in. The range colour, the
     * prompt's theme wrapper and the range labels are built from it.
     */
    public final Context context;
    public CustomTextView selectedDayView;
    public CustomTextView startDateView;
    public CustomTextView endDateView;
    public CustomTextView singleDayView;
    public LinearLayout headerLayout;
    public final View daysHeaderView;
    public final CustomTextView promptView;
    public final ViewGroup calendarParent;
    public final RecyclerView calendarRecycler;
    public final CalendarAdapter adapter;
    public final GridLayoutManager gridLayoutManager;
    public final CalendarDateHelper dateModel;

    public int rowHeight = 0;
    public int interval = 1;
    public int selectionMode = DEFAULT_MODE;
    /**
     * Grid positions of the range ends, counted in days from dateModel.startDate. -1 means unset,
     * and onDraw needs startOffset >= 0 and endOffset > 0 before it paints anything.
     */
    public int startOffset = -1;
    public int endOffset = -1;
    public int pendingIndex = 0;

    public boolean displaySelection = true;
    public boolean rangeEnabled;
    public boolean rangeSelecting = false;
    /**
     * Stays true until the first updateSelectedDay call restyles the header labels.
     */
    public boolean headerPending = true;
    /**
     * Lets onDraw paint the range band even when the view is not in mode 1.
     */
    public final boolean showRangeInitially;

    /**
     * Either "today" (any letter case) or a "yyyy.MM" month string taken from the start attribute.
     */
    public String startDate = "today";
    public Paint rangePaint;
    public Paint dividerPaint;

    public ObjectAnimator fadeSelectedDayAnimator = null;
    public ObjectAnimator fadeEndDayAnimator = null;

    public CompletionListener dateSelectionListener;

    /**
     * Grid position of the selected day; the header labels and getSelectedStartDate read its day
     * number. The range pair below is set only by setRange.
     */
    public int selectedIndex = -1;
    public int rangeStartIndex = -1;
    public int rangeEndIndex = -1;

    public int headerHeight = 0;
    /**
     * onDraw uses this as the number of cells per grid row (it matches the 7-span
     * GridLayoutManager). Times rowHeight, it is also the height limit for painted rows.
     */
    public final int visibleRows = 7;

    public final Vector primaryList = new Vector<>();
    public final Vector secondaryList = new Vector<>();

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unwraps a themed context so later resource lookups go through the base context.
        if (context instanceof ContextThemeWrapper)
            this.context = ((ContextThemeWrapper) context).getBaseContext();
        else
            this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        final int days;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomCalendarView);
        {
            // Each attribute replaces its field default only when it is present in XML.
            if (attributes.hasValue(R.styleable.CustomCalendarView_calendarSelectionMode))
                selectionMode = attributes.getInteger(R.styleable.CustomCalendarView_calendarSelectionMode, selectionMode);

            if (attributes.hasValue(R.styleable.CustomCalendarView_displaySelection))
                displaySelection = attributes.getBoolean(R.styleable.CustomCalendarView_displaySelection, false);

            if (attributes.hasValue(R.styleable.CustomCalendarView_start)) startDate = attributes.getString(R.styleable.CustomCalendarView_start);

            if (attributes.hasValue(R.styleable.CustomCalendarView_interval)) interval = attributes.getInteger(R.styleable.CustomCalendarView_interval, 1);

            rangeEnabled = attributes.getBoolean(R.styleable.CustomCalendarView_enableRange, false);

            // Count of past days to show before the anchor day; it defaults to 7.
            days = attributes.getInt(R.styleable.CustomCalendarView_pastDays, 7);

            showRangeInitially = attributes.getBoolean(R.styleable.CustomCalendarView_showRangeInitially, false);

            // Created before setupRangeViews runs, so the null check there normally finds it
            // already set.
            rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rangePaint.setColor(ContextCompat.getColor(this.context, R.color.calendar_range_mode_selectioncolor));

            if (displaySelection) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.calendar_topview);
                headerLayout = new LinearLayout(wrapper);
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                addView(headerLayout);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                selectedDayView = new CustomTextView(context, null, 0);
                selectedDayView.setLayoutParams(params);
                selectedDayView.setGravity(Gravity.CENTER_HORIZONTAL);

                startDateView = new CustomTextView(context, null, 0);
                // Each label gets its own LayoutParams copy, so the height that updateSelectedDay
                // later sets on selectedDayView does not change startDateView.
                startDateView.setLayoutParams(new LayoutParams(params));
                startDateView.setGravity(Gravity.CENTER_HORIZONTAL);

                // Only creates singleDayView and endDateView in mode 1; it does not add them to
                // headerLayout.
                setupRangeViews();

                dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dividerPaint.setColor(Color.WHITE);

                headerLayout.addView(selectedDayView);
                headerLayout.addView(startDateView);
                selectedDayView.setTextAppearance(R.style.calendar_single_mode_current_month);
                startDateView.setTextAppearance(R.style.calendar_single_mode_current_year);
            }
        }
        // The TypedArray must be recycled once read; the inflation below no longer needs it.
        attributes.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        {
            // Inflating into this appends after any header, so the order top to bottom is header,
            // weekday row, then date grid.
            inflater.inflate(R.layout.calendar_days, this);
            daysHeaderView = findViewById(R.id.days);
            rowHeight = (int) context.getResources().getDimension(R.dimen.custom_calendar_row_height);

            inflater.inflate(R.layout.calendar_date, this);
            calendarParent = (ViewGroup) findViewById(R.id.parent);
            final View bottomView = calendarParent.findViewById(R.id.bottom);
            calendarRecycler = (RecyclerView) calendarParent.findViewById(R.id.calendar_date);
            final LayoutParams calendarParentParams = (LayoutParams) calendarParent.getLayoutParams();
            // Fixes the grid container at six rows tall. The bottom view below it is given exactly
            // one row.
            calendarParentParams.height = 6 * rowHeight;
            headerHeight = rowHeight * 3;
            {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(this.context, R.style.calendar_prompt);
                // Not added to any layout here; showPromptTemporarily drives it through posted
                // runnables.
                promptView = new CustomTextView(wrapper, null, 0);
            }

            final RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            bottomParams.height = rowHeight;
            calendarParent.setLayoutParams(calendarParentParams);
            bottomView.setLayoutParams(bottomParams);
            calendarRecycler.setHasFixedSize(true);
            // Seven columns, one per weekday, so position p sits in row p / 7 and column p % 7.
            gridLayoutManager = new GridLayoutManager(context, 7);
            calendarRecycler.setLayoutManager(gridLayoutManager);

            CalendarDateHelper helper = new CalendarDateHelper();
            // windowSize stays -1 if parsing of the start string fails below.
            helper.windowSize = -1;
            helper.baseOffset = 7;
            helper.tempCalendar = Calendar.getInstance();
            Calendar calendar = helper.calendar = Calendar.getInstance();
            helper.baseOffset = days;
            // Leading days: the past days plus the days before the current weekday
            helper.baseOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1 + days;
            try {
                // A non-"today" start is parsed as "yyyy.MM", which gives the first day of that
                // month. The leading offset is then recomputed from that day's weekday.
                if (!startDate.toLowerCase().equals("today")) {
                    DateFormat format = new SimpleDateFormat("yyyy.MM");
                    helper.calendar.setTime(format.parse(startDate));
                    helper.baseOffset = helper.calendar.get(Calendar.DAY_OF_WEEK) - 1 + days;
                }
                // Moves the model back by baseOffset days to the first grid day. For example, on a
                // Wednesday (DAY_OF_WEEK 4) with days = 7, baseOffset is 3 + 7 = 10, and ten days
                // back is a Sunday, so position 0 lands in the first column.
                helper.calendar.add(Calendar.DATE, -helper.baseOffset);
                helper.startDate = helper.calendar.getTime();
                // Grid capacity: interval months of at most 31 days, plus the leading days, plus
                // one spare week. For example, interval 1 and baseOffset 10 give 31 + 10 + 7 = 48
                // cells.
                helper.maxDays = interval * 31 + helper.baseOffset + 7;
                // Whole days from the first grid day to now: milliseconds divided by 86,400,000
                // and rounded, so a one-hour daylight-saving shift does not drop a day. With a
                // "today" start this equals baseOffset.
                helper.windowSize = (int) Math.round((helper.tempCalendar.getTime().getTime() - helper.startDate.getTime()) / 8.64E07);
            } catch (Exception e) {
            }
            dateModel = helper;
            // The adapter gets both this view and the shared model.
            adapter = new CalendarAdapter(this, context, dateModel);
            calendarRecycler.setAdapter(adapter);
        }

        // LinearLayout skips onDraw by default; the range band and the divider need it to run.
        this.setWillNotDraw(false);
        calendarRecycler.addOnScrollListener(new listeners.ScrollListener(this, 1));
    }

    /**
     * In mode 1 with an end chosen, moves the model to endOffset and writes the model's month name
     * plus the day number for selectedIndex. With no end chosen, it shows "Select" in the year
     * style. endDateView exists only after setupRangeViews ran in mode 1 with the header shown.
     */
    public static void updateEndDateLabel(CustomCalendarView calendarView) {
        if (calendarView.selectionMode == SINGLE_MODE) {
            if (calendarView.endOffset >= 0) {
                calendarView.dateModel.advanceDays(calendarView.endOffset);
                calendarView.endDateView.setText(
                        calendarView.dateModel.getMonthName() + " " +
                                (calendarView.dateModel.dayNumber(calendarView.selectedIndex)));
            } else {
                calendarView.endDateView.setTextAppearance(R.style.calendar_single_mode_current_year);
                calendarView.endDateView.setText("Select");
            }
        } else {
            calendarView.endDateView.setText(
                    calendarView.dateModel.getMonthName() + " " +
                            (calendarView.dateModel.dayNumber(calendarView.selectedIndex)));
        }
    }

    /**
     * Dims the day label to 0.3 alpha over 100 ms, then plays back once in reverse, so it dips and
     * recovers in 200 ms. The animator is built once and restarted on later calls.
     */
    public final void fadeSelectedDay() {
        if (fadeSelectedDayAnimator == null) {
            // Lazy initialize alpha animation
            fadeSelectedDayAnimator = ObjectAnimator.ofFloat(selectedDayView, "alpha", 0.3f);
            fadeSelectedDayAnimator.setDuration(100L);
            fadeSelectedDayAnimator.setRepeatCount(1);
            fadeSelectedDayAnimator.setRepeatMode(ValueAnimator.REVERSE);
            fadeSelectedDayAnimator.addListener(new CalendarAnimatorListener(this, 1));
        }

        fadeSelectedDayAnimator.start();
    }

    /**
     * The first call switches the header to its selected-day styling. The label's height is copied
     * from startDateView's current height, so this only works after layout has measured it. In the
     * default mode it then writes the weekday of selectedIndex, upper-cased in the default locale.
     */
    public final void updateSelectedDay() {
        if (headerPending) {
            // First time in new layout configuration: update typeface, gravity and height
            selectedDayView.setTextAppearance(R.style.calendar_single_mode_current_day);
            selectedDayView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            selectedDayView.getLayoutParams().height = startDateView.getHeight();
            startDateView.setTextAppearance(R.style.calendar_single_mode_current_month_day);
        }

        headerPending = false;
        if (selectionMode == DEFAULT_MODE) {
            dateModel.advanceDays(selectedIndex);
            selectedDayView.setText(
                    dateModel.calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).toUpperCase());
        }
    }

    /**
     * Positions the model at startOffset (mode 1) or selectedIndex, then writes the month name and
     * the day number for selectedIndex into startDateView.
     */
    public final void updateStartDate() {
        if (selectionMode == SINGLE_MODE) {
            dateModel.advanceDays(startOffset);
        } else {
            if (dateSelectionListener != null) {
                dateSelectionListener.onComplete();
                // Cleared after firing, so a listener runs at most once per
                // setOnDateSelectionListener call.
                dateSelectionListener = null;
            }

            dateModel.advanceDays(selectedIndex);
        }

        startDateView.setText(
                dateModel.getMonthName() + " " +
                        dateModel.dayNumber(selectedIndex));
    }

    /**
     * Without fade, updates the label at once. With fade, plays a 0.3-alpha dip on startDateView
     * (100 ms each way) and leaves the rest to CalendarAnimatorListener mode 0.
     */
    public final void animateStartDate(boolean fade) {
        if (!fade)
            updateStartDate();
        else {
            if (fadeEndDayAnimator == null) {
                fadeEndDayAnimator = ObjectAnimator.ofFloat(startDateView, "alpha", 0.3f);
                fadeEndDayAnimator.addListener(new CalendarAnimatorListener(this, 0));
                fadeEndDayAnimator.setDuration(100L);
                fadeEndDayAnimator.setRepeatCount(1);
                fadeEndDayAnimator.setRepeatMode(ValueAnimator.REVERSE);
            }
            fadeEndDayAnimator.start();
        }
    }

    /**
     * Hides the prompt, runs overlay runnable 0 on the next UI loop of the grid container, and
     * queues runnable 1 three seconds later.
     */
    public final void showPromptTemporarily() {
        promptView.setAlpha(0);
        calendarParent.post(new CalendarOverlayRunnable(this, 0));
        calendarParent.postDelayed(new CalendarOverlayRunnable(this, 1),
                3000L);
    }

    /**
     * Two 250 ms fades to zero run in parallel on both header labels, each with its own listener
     * mode. New animators are built on every call.
     */
    public final void fadeOutLabels() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(selectedDayView, "alpha", 0);
        CalendarAnimatorListener listener = new CalendarAnimatorListener(this, 2);
        animator.addListener(listener);
        animator.setDuration(250L);
        animator.start();
        animator = ObjectAnimator.ofFloat(startDateView, "alpha", 0);
        listener = new CalendarAnimatorListener(this, 3);
        animator.addListener(listener);
        animator.setDuration(250L);
        animator.start();
    }

    /**
     * Indices come from daysBetween minus one. The range is enabled, and the adapter grown to
     * maxDays and refreshed, only when the start is >= 0 and the end is > 0. Otherwise the two
     * fields still change but nothing else does.
     */
    public final void setRange(String startDate, String endDate) {
        rangeStartIndex = dateModel.daysBetween(startDate) - 1;
        rangeEndIndex = dateModel.daysBetween(endDate) - 1;
        if (rangeStartIndex >= 0 && rangeEndIndex > 0) {
            rangeEnabled = true;
            adapter.count = adapter.dateHelper.maxDays;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the end-date and single-day labels only for mode 1 with the header shown, and falls
     * back to creating rangePaint if it is still missing.
     */
    public final void setupRangeViews() {
        if (selectionMode == SINGLE_MODE && displaySelection) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            singleDayView = new CustomTextView(context);
            singleDayView.setLayoutParams(new LayoutParams(params));
            singleDayView.setGravity(Gravity.CENTER_HORIZONTAL);

            endDateView = new CustomTextView(context);
            endDateView.setLayoutParams(new LayoutParams(params));
            endDateView.setGravity(Gravity.CENTER_HORIZONTAL);

            singleDayView.setTextAppearance(R.style.calendar_single_mode_current_day);
            endDateView.setTextAppearance(R.style.calendar_single_mode_current_year);

            if (rangePaint == null) {
                rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                rangePaint.setColor(ContextCompat.getColor(context, R.color.calendar_range_mode_selectioncolor));
            }
        }
    }

    /**
     * Children are drawn after onDraw, so the band painted here lies behind the date cells.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        if ((showRangeInitially || selectionMode == SINGLE_MODE) && startOffset >= 0 &&
                endOffset > 0) {
            final int firstVisibleDate = gridLayoutManager.findFirstVisibleItemPosition();
            final int lastVisibleDate = gridLayoutManager.findLastVisibleItemPosition();
            // Clamps the range to the visible positions so findViewByPosition below is asked only
            // for laid-out cells.
            final int fromOffset = Math.max(startOffset, firstVisibleDate);

            final int toOffset = Math.min(endOffset, lastVisibleDate);
            final Rect clipBounds = canvas.getClipBounds();

            // Clips to the grid area below the weekday row. Before API 28 this replaces the clip
            // and the old bounds are restored afterwards. API 28 and later reject expanding ops
            // such as REPLACE, so they use save, clipRect and restore instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                canvas.clipRect(0, daysHeaderView.getY() + (calendarRecycler.getY() + (getPaddingTop() + daysHeaderView.getHeight())),
                        getWidth(), daysHeaderView.getY() + (calendarRecycler.getY() + (getPaddingTop() + daysHeaderView.getHeight())) + calendarRecycler.getHeight(),
                        Region.Op.REPLACE);
            else {
                canvas.save();
                canvas.clipRect(0, daysHeaderView.getY() + (calendarRecycler.getY() + (getPaddingTop() + daysHeaderView.getHeight())),
                        getWidth(), calendarRecycler.getHeight() + (daysHeaderView.getY() + (calendarRecycler.getY() + (getPaddingTop() + daysHeaderView.getHeight()))));
            }
            float startX, endX;
            int currentOffset = fromOffset;
            View itemView, bgView, endView;
            // Draws one rectangle per grid row. For example, with start 10 and end 16, row 1 runs
            // from the centre of cell 10 to the full width, and row 2 runs from 0 to the centre of
            // cell 16.
            while (currentOffset <= toOffset) {
                itemView = gridLayoutManager.findViewByPosition(currentOffset);
                bgView = itemView.findViewById(R.id.bg);

                // Only the row that holds the range start begins mid-cell; later rows start at the
                // left edge.
                if (currentOffset > startOffset)
                    startX = 0;
                else
                    startX = itemView.getX() + calendarRecycler.getX() + itemView.getWidth() / 2;

                // The band stops at the centre of the end cell only when the end is visible and
                // sits in the same row as currentOffset; otherwise it runs to the full width.
                if (currentOffset + visibleRows - 1 >= toOffset && toOffset == endOffset
                        && (currentOffset / visibleRows) == (toOffset / visibleRows)) {
                    endView = gridLayoutManager.findViewByPosition(toOffset);
                    endX = endView.getX() + calendarRecycler.getX() + endView.getWidth() / 2;
                } else {
                    endX = getWidth();
                }

                // Skips rows whose cell background would reach below seven row heights.
                if (bgView.getY() + (itemView.getY() + bgView.getHeight()) < rowHeight * visibleRows) {
                    canvas.save();
                    // Moves the origin to the top of the cell background, offset below the weekday
                    // row, so the rectangle is drawn from y = 0.
                    canvas.translate(0,
                            bgView.getY() + (itemView.getY()
                                    + (daysHeaderView.getY() + daysHeaderView.getHeight())));
                    canvas.drawRect(startX, 0, endX, bgView.getHeight(), rangePaint);
                    canvas.restore();
                }
                // Jumps to the first cell of the next row. For example, from 10: 10 + 7 - 10 % 7 =
                // 14.
                currentOffset += visibleRows - currentOffset % visibleRows;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                canvas.clipRect(clipBounds, Region.Op.REPLACE);
            else {
                canvas.restore();
            }
        }

        // The divider paint only exists when the selection header is shown
        if (dividerPaint != null)
            canvas.drawRect(0, daysHeaderView.getY(), getWidth(), daysHeaderView.getY() + daysHeaderView.getHeight(), dividerPaint);
        super.onDraw(canvas);
    }

    public void setOnDateSelectionListener(CompletionListener listener) {
        dateSelectionListener = listener;
    }

    public String getStartDateString() {
        return startDateView.getText().toString();
    }

    public String getEndDateString() {
        return endDateView.getText().toString();
    }

    public String getSelectedDayInCaps() {
        return selectedDayView.getText().toString();
    }

    public String getSelectedStartDate() {
        // Built from the day number of selectedIndex, not from the model's current position.
        return "" + dateModel.dayNumber(selectedIndex);
    }

    public String getSelectedStartMonthShort() {
        return dateModel.getMonthName();
    }

    /**
     * The default mode formats wherever the model's calendar was last moved; mode 1 formats
     * startDate plus startOffset days.
     */
    public String getStartDate() {
        DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");

        if (selectionMode == DEFAULT_MODE)
            return dateFormat.format(dateModel.calendar.getTime());
        Calendar temp = Calendar.getInstance();
        temp.setTime(dateModel.startDate);
        temp.add(Calendar.DATE, startOffset);
        return dateFormat.format(temp.getTime());
    }

    public Date getStartDateObject() {
        return dateModel.calendar.getTime();
    }

    public String getStartDay() {
        Calendar temp = Calendar.getInstance();
        Date date;

        if (selectionMode == DEFAULT_MODE) {
            date = dateModel.calendar.getTime();
            return new SimpleDateFormat("EEEE").format(date);
        }

        temp.setTime(dateModel.startDate);
        temp.add(Calendar.DATE, startOffset);

        date = temp.getTime();
        return new SimpleDateFormat("EEEE").format(date);
    }

    /**
     * Year of the grid's first day (dateModel.startDate), not of any selection.
     */
    public String getStartYear() {
        Calendar temp = Calendar.getInstance();
        temp.setTime(dateModel.startDate);
        return temp.get(Calendar.YEAR) + "";
    }

    /**
     * First grid day plus endOffset days. With no end chosen (-1), this is the day before the grid
     * starts.
     */
    public String getEndDate() {
        DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Calendar kk = Calendar.getInstance();
        kk.setTime(dateModel.startDate);
        kk.add(Calendar.DATE, endOffset);
        return dateFormat.format(kk.getTime());
    }

    /**
     * Weekday name (pattern "EEEE", default locale) of the first grid day plus endOffset.
     */
    public String getEndDay() {
        Calendar temp = Calendar.getInstance();
        temp.setTime(dateModel.startDate);
        temp.add(Calendar.DATE, endOffset);
        Date date = temp.getTime();
        return new SimpleDateFormat("EEEE").format(date);
    }

    public String getEndYear() {
        Calendar temp = Calendar.getInstance();
        temp.setTime(dateModel.startDate);
        temp.add(Calendar.DATE, endOffset);

        return temp.get(Calendar.YEAR) + "";
    }
}
