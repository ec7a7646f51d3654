/*
 * Draws one day of a provider's calendar as a vertical column of hour rows, and lets the user
 * create, move and resize availability or booking slots by touch. setDay and setEvents wrap each
 * Event in a DayEventSlot and sort the slots into lists by event type and workingMode. onDraw then
 * paints the grid, the lists in a mode-dependent order, and the day header on top. Times and y
 * coordinates convert through timeToY and formatTimeFromY, which share one rule: one slotHeight is
 * one hour, and an empty row (two with the header) sits above 0:00. The slot being edited is the
 * one whose event is in EDIT mode; its live edges live in slotTop and slotBottom, which touch
 * handling moves and onDraw clamps and writes back. On finger-up the snapped times go into the
 * event and into the matching day of the hosting calendar fragment, and workingMode must be set
 * before setDay because the sorting reads it.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.d_2;
import androidx.lifecycle.ViewModelKt;

import coroutines.CollectionUtils;

import common.ViewInflater;

import com.drarivia.patternlib.DrawableIds;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.models.Event;

import com.drarivia.graphql.type.BookingStatus;
import app.booking.model.BookingType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import util.ImageLoader;

import calendar.CalendarDay;

import availability.AvailabilityUpdateHandler;
import availability.AvailabilityUpdatedListener;
import availability.AvailabilityViewModel;
import availability.BookingUpdatedListener;
import availability.DayEventSlot;
import availability.EventTapListener;
import availability.GestureListener;
import availability.LongPressListener;
import availability.ScrollListener;
import availability.SingleTapListener;
import availability.ThumbSlider;
import availability.ThumbsCallback;
import availability.ApplicationType;
import availability.WorkingMode;
import availability.SaveAvailabilityBlock;

import res.ResourceDrawables;

import coroutines.DispatcherHolder;

@SuppressWarnings("DefaultFileTemplate")
public class DayView extends View {
    /**
     * Height of one hour row: dp(60) with its last decimal digit dropped. For example, dp(60) =
     * 157 gives 15 * 10 = 150, so slotHeight is even and slotHeight / 2, the half-hour step, is a
     * whole number of pixels.
     */
    public static final int slotHeight = 10 * (ImageLoader.dp(60) / 10);
    /**
     * Always exactly twice slotHeight. timeToY adds it as the top offset when hasTimeHeader is
     * set, and the half of it used in formatTimeFromY and onDraw equals one slotHeight.
     */
    public static final int timeHeaderHeight = 20 * (ImageLoader.dp(60) / 10);
    public static final int eventMargin = ImageLoader.dp(2);
    /**
     * Tiles the striped bitmap in both directions; drawStripedRect fills with it to mark where an
     * availability slot meets a native event.
     */
    public final BitmapShader stripedShader;
    /**
     * Hatched fill that drawRequestedBooking lays over a requested booking's white box.
     */
    public final BitmapShader bookingHashShader;
    /**
     * Twenty-six rows: the empty row above 0:00, twenty-four hours and one more; used for the
     * today background and the last-day divider.
     */
    public final int maxBottom = slotHeight * 26;
    /**
     * Every event of the day wrapped as a DayEventSlot, in the order of the day's list; rebuilt by
     * each setEvents call.
     */
    public ArrayList allEvents;
    /**
     * availabilitySlots and the lists below are subsets of allEvents chosen by setEvents from
     * event type and workingMode. They hold the same DayEventSlot objects, so a rect or mode
     * changed through one list is seen through the others.
     */
    public ArrayList availabilitySlots;
    public ArrayList nativeSlots;
    public ArrayList bookingSlots;
    public ArrayList providerBookingSlots;
    public ArrayList busySlots;
    public SingleTapListener singleTapListener;
    public EventTapListener eventTapListener;
    public ScrollListener scrollListener;
    public LongPressListener longPressListener;
    /**
     * When true, every y mapping is one extra slotHeight lower, because timeToY adds
     * timeHeaderHeight instead of slotHeight.
     */
    public boolean hasTimeHeader;
    /**
     * Set when a press lands inside the slot under edit; ACTION_MOVE then moves the whole slot,
     * and grabbing a thumb clears it.
     */
    public boolean isDragging;
    public boolean isLastDayOfWeek;
    /**
     * True while a thumb or the whole slot is being moved; in ADD_AVAILABILITY_MODE it makes
     * onDraw paint availability slots above the bookings.
     */
    public boolean availabilitySlotMoving;
    public WorkingMode workingMode;
    public BookingType interviewType;
    /**
     * Live pixel edges of the slot under edit. They are seeded by setEvents or handleTouchDown,
     * changed by touch moves, clamped and written back by the draw code, and turned into times on
     * finger-up or by saveActiveEvent.
     */
    public float slotTop;
    public float slotBottom;
    /**
     * Distance from the slot's top to the finger when the drag began, so the slot keeps its place
     * under the finger instead of jumping its top to it.
     */
    public int dragOffset;
    /**
     * y of the previous whole-slot drag event, compared with the new y to tell the auto-scroll
     * direction.
     */
    public int lastTouchY;
    /**
     * Three by default; setInterviewType sets it to 0.5 or 1.
     */
    public float thumbScale;
    /**
     * Smallest slot height as a fraction of slotHeight; 0.5 is thirty minutes, and it is also the
     * step a booking slot grows upwards in onDraw.
     */
    public float minSlotFraction;
    /**
     * The thumbs are built in onSizeChanged, so they are null until the first layout; drawing or
     * touching an edited slot before then would fail.
     */
    public ThumbSlider startThumb;
    public ThumbSlider endThumb;
    public ThumbSlider midThumb;
    public model.EventTapListener selectedDay;
    public List events;
    /**
     * y where the day header band is drawn; set through setHeaderStart.
     */
    public float headerStart;
    /**
     * Buffer of x0, y0, x1, y1 groups for Canvas.drawLines, rebuilt on every onDraw.
     */
    public float[] linePoints;
    public float[] halfHourLinePoints;
    public String representingDate;
    public AvailabilityUpdatedListener availabilityUpdatedListener;
    public ApplicationType thumbsScrollListener;

    /**
     * Receives every touch event that onTouchEvent does not reject for today, through a
     * GestureListener bound to this view.
     */
    public final GestureDetectorCompat gestureDetector;

    public DayView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        UserSession.current().initialize();
        // Adding availability with a half-row minimum is the default until setWorkingMode or
        // setInterviewType change it.
        workingMode = WorkingMode.ADD_AVAILABILITY_MODE;
        thumbScale = 3f;
        minSlotFraction = 0.5f;

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener(this));
        // Each bitmap is decoded once here and tiled in both directions, so a rectangle of any
        // size is filled.
        stripedShader = new BitmapShader(BitmapFactory.decodeResource(getContext().getResources(), ResourceDrawables.striped_pattern), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        new BitmapShader(BitmapFactory.decodeResource(getContext().getResources(), ResourceDrawables.booking_hash_strip), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bookingHashShader = new BitmapShader(BitmapFactory.decodeResource(getContext().getResources(), ResourceDrawables.booking_hash_strip_blue), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Handles a tap on the view: starts dragging the active slot, selects the tapped availability slot
     * or creates a new availability slot at the tapped position.
     */
    public static void handleTouchDown(DayView view, MotionEvent event) {
        // Saving first persists any slot under edit and, outside ADD_BOOKING_MODE, puts every
        // availability slot back in VIEW. The active event found next can therefore only be a
        // booking slot.
        view.saveActiveEvent();
        DayEventSlot activeEvent = view.getActiveEvent();
        // Strict comparisons: a press exactly on a slot edge does not count as inside it.
        if (activeEvent != null && activeEvent.rect.top < event.getY() && activeEvent.rect.bottom > event.getY()) {
            view.isDragging = true;
        } else {
            if (view.allEvents != null && view.workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE)) {
                // Only the first slot in list order that spans the press is taken; the return
                // stops both the loop and the creation of a new slot below.
                for (int i = 0; i < view.availabilitySlots.size(); i++) {
                    DayEventSlot slot = (DayEventSlot) view.availabilitySlots.get(i);
                    if (slot.rect.top < event.getY() && slot.rect.bottom > event.getY()) {
                        slot.event.setMode(Event.Mode.EDIT);
                        view.slotTop = (int) slot.rect.top;
                        view.slotBottom = (int) slot.rect.bottom;
                        // The edges are truncated to whole pixels, and dragOffset keeps the
                        // finger's distance from the top for the moves that follow.
                        view.dragOffset = (int) (event.getY() - view.slotTop);
                        view.isDragging = true;
                        slot.event.getEventId();
                        view.invalidate();
                        return;
                    }
                }
            }
            if (view.workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE)) {
                // A press on empty space starts a three-hour slot with its top snapped down to the
                // half hour. For example, with slotHeight 150 and no header, a press at y 400
                // gives top 375 and bottom 825, which is 1:30 to 4:30.
                view.slotTop = snapToSlot(event.getY());
                view.slotBottom = view.slotTop + slotHeight * 3;
                // The date is joined with slashes in year, month, day order, from the selected
                // day's fields as they are.
                String date = view.selectedDay.year + "/" + view.selectedDay.month + "/" + view.selectedDay.day;
                String startTime = formatTimeFromY(view, (int) view.slotTop);
                String endTime = formatTimeFromY(view, (int) view.slotBottom);
                // The new event gets a temporary id from Event.getTempId. Its slot rect stays
                // empty until drawAvailabilitySlots computes it from the times.
                Event newEvent = new Event(date, startTime, endTime, Event.getTempId(), Event.Type.AVAILABILITY);
                newEvent.setMode(Event.Mode.EDIT);
                newEvent.setEventType(Event.Type.AVAILABILITY);
                DayEventSlot slot = new DayEventSlot(newEvent, new RectF());
                newEvent.getEventId();
                if (view.workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE)) {
                    view.availabilitySlots.add(slot);
                    view.allEvents.add(slot);
                }
                view.invalidate();
            }
        }
    }

    public static DayEventSlot activeEventOf(DayView view) {
        // Static access to the private getActiveEvent for code outside the view.
        return view.getActiveEvent();
    }

    private int getCurrentTimeCoordinates() {
        // Returns the y of the current local time, rounded up to the half hour by timeToY, plus
        // half a row.
        LocalDateTime dateTime = LocalDateTime.now();
        String time = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"));
        int currentTimeCoordinate = timeToY(this, time);
        return currentTimeCoordinate + (slotHeight / 2);
    }

    private int getTimeHeaderOffset() {
        // Half the header height, which equals one slotHeight, or 0 without the header.
        return hasTimeHeader ? timeHeaderHeight / 2 : 0;
    }

    private LocalDate getTodaysDate() {
        // Parses the selected day's year, month and day strings. Non-numeric fields throw
        // NumberFormatException, and an impossible date throws DateTimeException.
        return LocalDate.of(Integer.parseInt(selectedDay.year), Integer.parseInt(selectedDay.month), Integer.parseInt(selectedDay.day));
    }

    public static Event findEventWithin(int start, int end, ArrayList events) {
        // Returns the first slot in list order whose rect, truncated to int, lies wholly between
        // start and end with both ends included. A slot that only overlaps the range does not
        // count, and null means none was found.
        Event event = null;
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            DayEventSlot eventSlot = (DayEventSlot) iterator.next();
            if ((int) eventSlot.rect.top >= start && (int) eventSlot.rect.bottom <= end) {
                event = eventSlot.event;
                break;
            }
        }
        return event;
    }

    public static int snapToSlot(float y2) {
        // Rounds y down to the nearest half row. For example, with slotHeight 150, y 400 gives
        // hour 2, remainder 100 and half index 1, so the result is 375. It works on raw y; the
        // result still lands on a drawn grid line because both header offsets are whole rows.
        int hour = (int) Math.floor(y2 / slotHeight);
        int minOfTheSlot = (int) Math.floor((y2 % slotHeight) / (slotHeight / 2));
        return (slotHeight / 2) * minOfTheSlot + hour * slotHeight;
    }

    public static String formatTimeFromY(DayView dayView, float y2) {
        // With the header, half its height (one slotHeight) is removed first, so the further
        // subtraction of one row below matches the two-row offset timeToY adds.
        int timeHeaderOffsetHalf = dayView.hasTimeHeader ? timeHeaderHeight / 2 : 0;
        y2 -= timeHeaderOffsetHalf;

        // Clamps the input so the latest time produced is 24:00.
        if (y2 >= 25 * slotHeight) {
            y2 = 25 * slotHeight;
        }

        // Worked case with no header and slotHeight 150: y 375 becomes 225, giving hour 1 and
        // remainder 75, so half index 1 and "1:30". The hour is not zero-padded.
        int hour = (int) Math.floor((y2 - slotHeight) / slotHeight);
        int minOfTheSlot = (int) Math.floor(((y2 - slotHeight) % slotHeight) / (slotHeight / 2));
        // Any y above the 0:00 line gives a negative hour and a non-positive half index, and both
        // map to "0:00".
        String mHour = "" + (hour > 0 ? hour : 0);
        String minutes = ((minOfTheSlot > 0) ? "30" : "00");
        return mHour + ":" + minutes;
    }

    public static int timeToY(DayView dayView, String time) {
        // Minutes round up to the next half hour: 9:10 with slotHeight 150 and no header gives
        // 9*150 + 75 + 150 = 1575. Input must be H:mm; text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        String[] components = time.split(":");
        int hour = Integer.parseInt(components[0]);
        int minute = Integer.parseInt(components[1]);
        int minuteCategory = minute / 30;
        if (minute % 30 > 0) minuteCategory += 1;
        // One empty row is left above 0:00, or two rows when the header is shown.
        int timeHeaderOffset = dayView.hasTimeHeader ? timeHeaderHeight : slotHeight;
        return hour * slotHeight + minuteCategory * (slotHeight / 2) + timeHeaderOffset;
    }

    public static int timeToYEnd(String time) {
        // Same mapping as timeToY, but always with the one-row offset, whatever the view's header
        // flag is.
        String[] components = time.split(":");
        int hour = Integer.parseInt(components[0]);
        int minute = Integer.parseInt(components[1]);
        int minuteCategory = minute / 30;
        if (minute % 30 > 0) minuteCategory += 1;
        int timeHeaderOffset = slotHeight;
        return hour * slotHeight + minuteCategory * (slotHeight / 2) + timeHeaderOffset;
    }

    private void setAvailabilitySlotMoving(boolean moving) {
        this.availabilitySlotMoving = moving;
    }

    private void settleBookingEvents(final List<DayEventSlot> bookingEventSlots) {
        if (selectedDay.pendingBookings.size() > 0) {
            ViewInflater.unsupported(selectedDay.pendingBookings.get(0));
            throw null;
        }
    }

    public final void drawAvailabilitySlots(Canvas canvas) {
        // Each pass recomputes every availability slot's rect from its event times and stores it
        // back on the slot, so handleTouchDown's hit test and later lookups use the positions from
        // the last draw.
        for (Iterator iterator = availabilitySlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();

            RectF rect = new RectF();
            int startY = timeToY(this, slot.event.getStartTime());
            // The top is held between the first row and the 23:30 line, so at least half an hour
            // stays in view. The bottom is capped at the 24:00 line: 26 rows with the header, 25
            // without.
            rect.top = timeToY(this, slot.event.getStartTime()) >= slotHeight ? (startY > timeToY(this, "23:30") ? timeToY(this, "23:30") : startY) : slotHeight;
            rect.bottom = timeToY(this, slot.event.getEndTime()) <= (hasTimeHeader ? (slotHeight * 26) : (slotHeight * 25)) ? timeToY(this, slot.event.getEndTime()) : (hasTimeHeader ? (slotHeight * 26) : (slotHeight * 25));
            rect.left = getLeft() + eventMargin;
            rect.right = getRight();
            slot.rect = rect;


            Paint paint = new Paint();
            // The fill colour depends only on whether the day is today.
            if (selectedDay.isToday) {
                paint.setColor(Color.parseColor("#b7e7d7"));
            } else paint.setColor(Color.parseColor("#00AAAB"));
            paint.setAntiAlias(true);
            boolean isActive = slot.event.getMode().equals(Event.Mode.EDIT);
            if (isActive) {
                // The slot under edit is drawn from the live slotTop and slotBottom rather than
                // its stored times, with the same clamps.
                rect.top = slotTop >= slotHeight ? (slotTop <= timeToY(this, "23:30") ? slotTop : timeToY(this, "23:30")) : slotHeight;
                rect.bottom = slotBottom <= (hasTimeHeader ? (slotHeight * 26) : (slotHeight * 25)) ? slotBottom : (hasTimeHeader ? (slotHeight * 26) : (slotHeight * 25));
                slot.rect = rect;
            }
            canvas.drawRect(slot.rect, paint);

            // Add striped decor
            if (nativeWithin((int) rect.top, (int) rect.bottom) != null) {
                // Only the first native slot found is striped. A native slot wholly inside takes
                // its own span; otherwise one covering the top stripes from the top to the earlier
                // of the two ends; otherwise one covering the bottom stripes from its start to the
                // bottom.
                Event wrappedEvent = nativeWithin((int) rect.top, (int) rect.bottom);
                drawStripedRect(canvas, timeToY(this, wrappedEvent.getStartTime()), timeToY(this, wrappedEvent.getEndTime()), (int) rect.left + eventMargin, (int) rect.right);
            } else if (nativeAt((int) rect.top) != null) {
                int startTime = (int) rect.top;
                int endTime = timeToY(this, nativeAt(startTime).getEndTime());

                drawStripedRect(canvas, startTime, (int) Math.min(rect.bottom, endTime), (int) rect.left + eventMargin, (int) rect.right);
            } else if (nativeAt((int) rect.bottom) != null) {
                int startTime = timeToY(this, nativeAt((int) rect.bottom).getStartTime());

                drawStripedRect(canvas, startTime, (int) rect.bottom, (int) rect.left + eventMargin, (int) rect.right);
            }

            // If the slot is being edited, draw the slider thumbs and update its top and bottom boundaries
            if (isActive) {
                // Writing back the clamped edges keeps a drag past 23:30 or 24:00 from carrying
                // out-of-range values into the next move or into the saved times.
                slotBottom = rect.bottom;
                slotTop = rect.top;
                startThumb.position = slotTop;
                endThumb.position = slotBottom;
                startThumb.draw(canvas);
                endThumb.draw(canvas);
            }

            canvas.save();
            canvas.restore();

            // The label is drawn last, so it sits above the stripes and thumbs.
            drawSlotLabel(canvas, slot);
        }
    }

    public final void drawSlotLabel(Canvas canvas, DayEventSlot slot) {
        // Times are read back from the drawn rect, so the label shows the clamped,
        // half-hour-rounded edges rather than the event's stored strings.
        String fromTime = formatTimeFromY(this, slot.rect.top);
        String toTime = formatTimeFromY(this, slot.rect.bottom);
        int startHour = Integer.parseInt(fromTime.split(":")[0]);
        int startMin = Integer.parseInt(fromTime.split(":")[1]);
        String mStartTime;
        // Twelve-hour conversion: 13 becomes 1 PM, 12 stays 12 PM and 0 becomes 12 AM. Other
        // morning hours keep the unpadded 24-hour text, for example 9:30 AM.
        if (startHour > 11) {
            mStartTime = "" + ((startHour - 12 != 0) ? startHour - 12 : 12) + ":" + fromTime.split(":")[1] + " PM";
        } else if (startHour == 0) {
            mStartTime = "12:" + fromTime.split(":")[1] + " AM";
        } else {
            mStartTime = fromTime + " AM";
        }
        String mEnd;
        // Hour 24 comes only from the 24:00 clamp in formatTimeFromY and is shown as midnight.
        if (toTime.split(":")[0].equals("24")) {
            mEnd = "12:00 AM";
        } else if (Integer.parseInt(toTime.split(":")[0]) > 11) {
            mEnd = "" + ((Integer.parseInt(toTime.split(":")[0]) - 12 != 0) ? Integer.parseInt(toTime.split(":")[0]) - 12 : 12) + ":" + toTime.split(":")[1] + " PM";
        } else {
            mEnd = toTime + " AM";
        }
        // Busy slots are titled Booking and every other type Available; native events draw their
        // own title words below instead.
        String title = slot.event.getEventType().equals(Event.Type.BUSY_SLOT) ? "Booking" : "Available";

        Paint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor((slot.event.getEventType().equals(Event.Type.NATIVE_EVENT)) ? ("#8e8e8e") : ("#FFFFFF")));
        textPaint.setTextSize(ImageLoader.sp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Moves the baseline so the text is centred vertically on the given y: half the text
        // height minus the descent.
        float textOffset = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();

        if (slot.event.getEventType().equals(Event.Type.NATIVE_EVENT)) {
            int offset = 0;

            // Check the slot has enough height to draw text
            if (timeToY(this, slot.event.getEndTime()) - timeToY(this, slot.event.getStartTime()) < slotHeight) {
                return;
            } else {
                // At most four words of the event title are drawn, one per line, 20dp apart and
                // starting 20dp below the top; the rest of a longer title is not shown.
                String title2 = slot.event.getEventTitle();
                String[] words = title2.split(" ");
                for (int i = 0; i < ((words.length <= 4) ? words.length : 4); i++) {
                    offset += ImageLoader.dp(20);
                    canvas.drawText(words[i], slot.rect.centerX(), slot.rect.top + offset, textPaint);

                    if (i > 3) break;
                }
            }
        } else {
            // This local slotHeight is the drawn slot's pixel height and hides the static field,
            // hence DayView.slotHeight below.
            float slotHeight = slot.rect.bottom - slot.rect.top;

            int offset = 0;
            // Under one hour: a single line with the AM/PM suffixes cut by dropping the last three
            // characters, for example "1:30 - 2:00". Under two hours: the title, then that range.
            // Longer: title, start, a dot and end on four lines.
            if (slotHeight < DayView.slotHeight) {
                canvas.drawText(mStartTime.substring(0, mStartTime.length() - 3) + " - " + mEnd.substring(0, mEnd.length() - 3), slot.rect.centerX(), slot.rect.top + 20 + textOffset, textPaint);
            } else if (slotHeight < DayView.slotHeight * 2) {
                String slotLabel = mStartTime.substring(0, mStartTime.length() - 3) + " - " + mEnd.substring(0, mEnd.length() - 3);
                String[] labels = {title, slotLabel};

                for (int i = 0; i < 2; i++) {
                    offset += ImageLoader.dp(20);
                    canvas.drawText(labels[i], slot.rect.centerX(), slot.rect.top + offset + textOffset, textPaint);
                }
            } else {
                // Draw each part of the label on its own line
                String[] labels = {title, mStartTime, ".", mEnd};
                for (int i = 0; i < 4; i++) {
                    offset += ImageLoader.dp(20);
                    canvas.drawText(labels[i], slot.rect.centerX(), slot.rect.top + offset, textPaint);
                }
            }
        }

        canvas.save();
        canvas.restore();
    }

    public final void drawRequestedBooking(Canvas canvas, DayEventSlot slot) {

        // Inset by eventMargin on both sides, unlike the other slot shapes, which run to
        // getRight().
        RectF rect = new RectF(getLeft() + eventMargin, (int) slot.rect.top, getRight() - eventMargin, (int) slot.rect.bottom);

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(rect, fillPaint);
        canvas.save();
        canvas.restore();


        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#00a3c6"));
        strokePaint.setStrokeWidth(3);
        canvas.drawRect(rect, strokePaint);
        canvas.save();
        canvas.restore();


        // Draw Label
        Paint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#00a3c6"));
        textPaint.setTextSize(ImageLoader.sp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);


        // The hatched shader is painted over the white fill and the outline.
        Paint paintStripe = new Paint();
        paintStripe.setStyle(Paint.Style.FILL);
        paintStripe.setShader(bookingHashShader);
        paintStripe.setColor(Color.parseColor("#FFFFFF"));
        // Draw the striped booking background
        canvas.drawRect(rect, paintStripe);

        String bookingTitle = "Job Booking";
        // Grouped events show their count on two lines, for example "3 Booking" and "Events".
        if (slot.event.mBookingEvent.mEventCount > 1)
            bookingTitle = (slot.event.mBookingEvent.mEventCount) + " Booking\nEvents";

        /* Adjust the starting y-axis of the text to account for multiple lines. */
        String[] tempLines = bookingTitle.split("\n");
        // Two lines start 5px above the centre, and each next line moves down by the measured
        // height of the previous line plus 5px. A single line has its baseline at the rect's
        // centre.
        int textOffset = tempLines.length > 1 ? -5 : 0;
        for (int i = 0; i < tempLines.length; i++) {
            canvas.drawText(tempLines[i], rect.centerX(), rect.centerY() + textOffset, textPaint);
            Rect bounds = new Rect();
            textPaint.getTextBounds(tempLines[i], 0, tempLines[i].length(), bounds);
            textOffset += (bounds.height() + 5);
        }
        canvas.save();
        canvas.restore();
    }


    public final void drawConfirmedBooking(Canvas canvas, DayEventSlot slot) {
        // The right edge runs to getRight() without the margin used on the left.
        RectF rect = new RectF(getLeft() + eventMargin, (int) slot.rect.top, getRight(), (int) slot.rect.bottom);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E7E7E7"));

        Paint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextSize(ImageLoader.sp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Only a single booking whose status is none of UNKNOWN, UNFULFILLED, DECLINED or
        // CANCELLED gets the full style; grouped bookings and those statuses get the plain grey
        // box. The grouped check comes first, so getBooking is not called for grouped events.
        if (!slot.event.mBookingEvent.isMultipleBookingEvent()
            && !slot.event.mBookingEvent.getBooking().status.equals(BookingStatus.UNKNOWN)
            && !slot.event.mBookingEvent.getBooking().status.equals(BookingStatus.UNFULFILLED)
            && !slot.event.mBookingEvent.getBooking().status.equals(BookingStatus.DECLINED)
            && !slot.event.mBookingEvent.getBooking().status.equals(BookingStatus.CANCELLED)) {
            // The colours differ from the plain box only in ADD_AVAILABILITY_MODE.
            paint.setColor(workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE) ? Color.parseColor("#00a3c6") : Color.parseColor("#E7E7E7"));
            textPaint.setColor(workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE) ? Color.parseColor("#FFFFFF") : Color.parseColor("#888888"));
            canvas.drawRect(rect, paint);
            String bookingTitle = "Job Booking";
            if (workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE)) {
                // The booking type picks the title, and IN_PERSON with a meet-and-greet note gets
                // a two-line title. Any other type keeps Job Booking.
                switch (slot.event.mBookingEvent.getBooking().type) {
                    case IN_PERSON:
                        bookingTitle = slot.event.mBookingEvent.getBooking().meetAndGreetNote != null ? "Meet and Greet\nBooking" : "In-person Booking";
                        break;
                    case PHONE:
                        bookingTitle = "Phone Booking";
                        break;
                    case VIDEO:
                        bookingTitle = "Video booking";
                        break;
                }
            }

            /* Adjust the starting y-axis of the text to account for multiple lines. */
            String[] tempLines = bookingTitle.split("\n");
            int textOffset = tempLines.length > 1 ? -5 : 0;
            for (int i = 0; i < tempLines.length; i++) {
                canvas.drawText(tempLines[i], rect.centerX(), rect.centerY() + textOffset, textPaint);
                Rect bounds = new Rect();
                textPaint.getTextBounds(tempLines[i], 0, tempLines[i].length(), bounds);
                textOffset += (bounds.height() + 5);
            }

            /* Add a border to editable bookings. */
            if (!slot.event.mBookingEvent.getBooking().isReadOnly) {
                Paint borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(Color.parseColor("#00a3c6"));
                borderPaint.setStrokeWidth(3);
                // Pulling the right edge in by the stroke width keeps the whole 3px outline within
                // the filled area on that side.
                rect.right -= 3;
                canvas.drawRect(rect, borderPaint);
            }
        } else {
            canvas.drawRect(rect, paint);
            String bookingTitle = "Job Booking";
            canvas.drawText(bookingTitle, rect.centerX(), rect.centerY(), textPaint);
        }
        canvas.save();
        canvas.restore();
    }

    public final void drawStripedRect(Canvas canvas, int top, int bottom, int left, int right) {
        getContext();

        // A BitmapShader tiles in canvas coordinates, not from the rect's corner, so separate
        // striped areas line up with each other.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(stripedShader);

        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRect(rectF, paint);
        canvas.save();
        canvas.restore();
    }

    public List<Event> getEvents() {
        return events;
    }

    public Event.Mode getMode() {
        // Returns EDIT as soon as one slot in the list for the current mode is in EDIT.
        // ADD_BOOKING_MODE checks bookingSlots, ADD_AVAILABILITY_MODE checks allEvents of every
        // type, and any other mode returns VIEW.
        Event.Mode mode = Event.Mode.VIEW;
        Iterator iterator;
        DayEventSlot _tmp;
        if (workingMode.equals(WorkingMode.ADD_BOOKING_MODE)) {
            iterator = bookingSlots.iterator();

            while (iterator.hasNext()) {
                _tmp = (DayEventSlot) iterator.next();
                if (_tmp.event.getMode().equals(Event.Mode.EDIT)) {
                    mode = Event.Mode.EDIT;
                    break;
                }
            }
        } else if (workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE)) {
            iterator = allEvents.iterator();

            while (iterator.hasNext()) {
                _tmp = (DayEventSlot) iterator.next();
                if (_tmp.event.getMode().equals(Event.Mode.EDIT)) {
                    mode = Event.Mode.EDIT;
                    break;
                }
            }
        }

        return mode;
    }

    public String getRepresentingDate() {
        return representingDate;
    }


    /**
     * Draws the native and busy slots.
     */
    public final void drawNativeEvents(Canvas canvas) {
        // Nothing native is drawn for today. The rects are rebuilt from the times without the
        // clamping used for availability slots, and nativeAt and nativeWithin read these rects.
        // Outside ADD_BOOKING_MODE this list also holds the busy slots.
        if (!selectedDay.isToday) {
            for (Iterator iterator = nativeSlots.iterator(); iterator.hasNext(); ) {
                DayEventSlot slot = (DayEventSlot) iterator.next();


                RectF rect = new RectF();
                rect.top = timeToY(this, slot.event.getStartTime());
                rect.bottom = timeToY(this, slot.event.getEndTime());
                rect.left = getLeft() + eventMargin;
                rect.right = getRight();
                slot.rect = rect;


                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#6363F6"));
                paint.setAntiAlias(true);
                canvas.drawRect(slot.rect, paint);


                canvas.save();
                canvas.restore();

                drawSlotLabel(canvas, slot);
            }
        }
    }


    public final void drawBookingEvents(Canvas canvas) {
        // Grouped events pick their style from mWithOtherSeeker. Single bookings without booking
        // data or status are skipped; CANCELLED and CONFIRMED get the confirmed style, REQUESTED
        // the requested style, and any other status draws nothing in the switch.
        for (Iterator iterator = providerBookingSlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();

            if (slot.event.mBookingEvent.isMultipleBookingEvent()) {
                if (slot.event.mBookingEvent.mWithOtherSeeker) {
                    drawConfirmedBooking(canvas, slot);
                } else {
                    drawRequestedBooking(canvas, slot);
                }
            } else {
                if (slot.event.mBookingEvent.getBooking() == null || slot.event.mBookingEvent.getBooking().status == null)
                    continue;
                switch (slot.event.mBookingEvent.getBooking().status) {
                    case CANCELLED:
                        drawConfirmedBooking(canvas, slot);
                        break;
                    case CONFIRMED:
                        drawConfirmedBooking(canvas, slot);
                        break;
                    case REQUESTED:
                        drawRequestedBooking(canvas, slot);
                        break;
                }
                // In SHOW_AVAILABILITY_MODE a read-only booking is drawn again in the confirmed
                // style, on top of whatever the switch drew.
                if (workingMode.equals(WorkingMode.SHOW_AVAILABILITY_MODE)) {
                    if (slot.event.mBookingEvent.getBooking().isReadOnly) {
                        drawConfirmedBooking(canvas, slot);
                    }
                }
            }

        }
    }

    public final Event findBusySlotAt(int y) {
        // Returns the first busy slot whose rect contains y, edges included. It returns null when
        // y falls in a gap or the list is empty.
        Event event = null;
        for (Iterator iterator = busySlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();
            if (slot.rect.top <= y && slot.rect.bottom >= y) {
                event = slot.event;
                break;
            }
        }
        return event;
    }

    public final Event nativeAt(int y) {
        // Same inclusive containment test over nativeSlots; drawAvailabilitySlots uses it to find
        // a native slot under an edge of an availability slot.
        Event event = null;
        for (Iterator iterator = nativeSlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();
            if (slot.rect.top <= y && slot.rect.bottom >= y) {
                event = slot.event;
                break;
            }
        }
        return event;
    }

    public final Event nativeWithin(int start, int end) {
        // Returns the first native slot lying wholly inside start..end with both ends included.
        // Partial overlaps are left to nativeAt.
        Event event = null;
        for (Iterator iterator = nativeSlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();
            if (slot.rect.top >= start && slot.rect.bottom <= end) {
                event = slot.event;
                break;
            }
        }
        return event;
    }

    public final Event findNativeEventAt(int y) {
        // Same test as nativeAt; the booking-slot overlap handling in onDraw calls this one.
        Event event = null;
        for (Iterator iterator = nativeSlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();
            if (slot.rect.top <= y && slot.rect.bottom >= y) {
                event = slot.event;
                break;
            }
        }
        return event;
    }

    public final Event nativeSlotAt(int y) {
        // Same inclusive containment test as nativeAt.
        Event event = null;
        for (Iterator iterator = nativeSlots.iterator(); iterator.hasNext(); ) {
            DayEventSlot slot = (DayEventSlot) iterator.next();
            if (slot.rect.top <= y && slot.rect.bottom >= y) {
                event = slot.event;
                break;
            }
        }
        return event;
    }

    private DayEventSlot getActiveEvent() {
        // Returns the first slot in EDIT mode: from bookingSlots in ADD_BOOKING_MODE, or from
        // availabilitySlots in ADD_AVAILABILITY_MODE. SHOW_AVAILABILITY_MODE has no active slot.
        // Unlike getMode, availability mode looks only at availability slots here.
        if (workingMode.equals(WorkingMode.ADD_BOOKING_MODE)) {
            for (Iterator iterator = bookingSlots.iterator(); iterator.hasNext(); ) {
                DayEventSlot slot = (DayEventSlot) iterator.next();
                if (slot.event.getMode().equals(Event.Mode.EDIT)) {
                    return slot;
                }
            }
        } else if (workingMode.equals(WorkingMode.ADD_AVAILABILITY_MODE)) {
            for (Iterator iterator = availabilitySlots.iterator(); iterator.hasNext(); ) {
                DayEventSlot slot = (DayEventSlot) iterator.next();
                if (slot.event.getMode().equals(Event.Mode.EDIT)) {
                    return slot;
                }
            }
        }
        return null;
    }

    private List<DayEventSlot> getAllDayNativeEvent() {
        // Keeps the native slots whose availability event reports all-day. The unchecked cast
        // relies on nativeSlots holding only DayEventSlot objects.
        List<DayEventSlot> list = new ArrayList<>();
        for (DayEventSlot dayEventSlot : (ArrayList<DayEventSlot>) nativeSlots) {
            if (dayEventSlot.event.mAvailabilityEvent.isAllDayEvent()) {
                list.add(dayEventSlot);
            }
        }
        return list;
    }


    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public final void onDraw(Canvas canvas) {
        // Paint order is grid lines, then the events for the current mode, then the day header, so
        // each later layer covers the earlier ones.
        super.onDraw(canvas);

        // Draw slot separation line
        Paint paint = new Paint();

        paint.setColor(Color.parseColor("#cdcdcd"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ImageLoader.dp(1));

        // Today gets a light background from the top down to 25 rows, one row above maxBottom.
        if (selectedDay.isToday) {
            RectF rect = new RectF(getLeft(), getTop(), getRight(), maxBottom - slotHeight);
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#f7f7f7"));
            canvas.drawRect(rect, paint2);
        }

        /* 16 hour lines; every third hour is drawn as an indicator below. */
        linePoints = new float[64];
        // counter packs the kept hours. Of 0..24, the nine multiples of 3 are skipped, leaving 16
        // lines of 4 floats each, 64 in total. Each y equals timeToY of hour i; for example, hour
        // 1 without the header lies at 2 * slotHeight.
        int counter = 0;
        for (int i = 0; i < 25; i++) {
            if (i % 3 == 0) continue;
            linePoints[counter * 4] = getLeft() + eventMargin;
            linePoints[counter * 4 + 1] = (hasTimeHeader) ? (i * slotHeight + (timeHeaderHeight / 2 + slotHeight)) : (i * slotHeight + slotHeight);
            linePoints[counter * 4 + 2] = getRight();
            linePoints[counter * 4 + 3] = (hasTimeHeader) ? (i * slotHeight + (timeHeaderHeight / 2 + slotHeight)) : (i * slotHeight + slotHeight);
            counter++;

        }
        canvas.drawLines(linePoints, 0, linePoints.length, paint);



        /* 24 slots in total.*/
        // Draw second slot separation line
        paint.setColor(Color.parseColor("#f7f7f7"));
        // One line halfway through each hour row, at i + 1.5 rows (plus half the header): 24 lines
        // of 4 floats, each y truncated to int.
        halfHourLinePoints = new float[96];
        for (int i = 0; i < 24; i++) {
            halfHourLinePoints[i * 4] = getLeft() + eventMargin;
            halfHourLinePoints[i * 4 + 1] = (int) ((hasTimeHeader) ? ((i * slotHeight) + (timeHeaderHeight / 2) + slotHeight * 1.5) : ((i * slotHeight) + slotHeight * 1.5));
            halfHourLinePoints[i * 4 + 2] = getRight();
            halfHourLinePoints[i * 4 + 3] = (int) ((hasTimeHeader) ? ((i * slotHeight) + (timeHeaderHeight / 2) + slotHeight * 1.5) : ((i * slotHeight) + slotHeight * 1.5));
        }

        canvas.drawLines(halfHourLinePoints, 0, halfHourLinePoints.length, paint);

        // Draw indicators for the slot at 3hr intervals
        Paint indicatorPaint = new Paint();
        indicatorPaint.setColor(Color.parseColor("#41c89a"));

        // Nine stronger lines at 0, 3, ... 24 o'clock in the indicator paint. The array is
        // replaced rather than reused because its size differs.
        linePoints = new float[9 * 4];
        for (int i = 0; i < 9; i++) {
            linePoints[i * 4] = getLeft() + eventMargin;
            linePoints[i * 4 + 1] = (hasTimeHeader) ? ((i * slotHeight * 3) + (timeHeaderHeight / 2 + slotHeight)) : (i * slotHeight * 3) + slotHeight;
            linePoints[i * 4 + 2] = getRight();
            linePoints[i * 4 + 3] = (hasTimeHeader) ? ((i * slotHeight * 3) + (timeHeaderHeight / 2 + slotHeight)) : (i * slotHeight * 3) + slotHeight;
        }

        canvas.drawLines(linePoints, 0, linePoints.length, indicatorPaint);


        // Draw a vertical line on the last day of the week
        if (isLastDayOfWeek) {
            indicatorPaint.setColor(Color.parseColor("#41c89a"));
            indicatorPaint.setStrokeWidth(3);
            // The divider runs from y 0 to half a row past maxBottom with the header, or half a
            // row above it without.
            canvas.drawLine(getLeft(), 0, getLeft(), (hasTimeHeader) ? (float) (maxBottom + slotHeight / 2) : (float) (maxBottom - slotHeight / 2), indicatorPaint);
        }
        canvas.save();
        canvas.restore();


        // Draw actual events
        switch (workingMode) {
            // SHOW_AVAILABILITY_MODE paints native events, then availability, then bookings, so
            // bookings cover availability.
            case SHOW_AVAILABILITY_MODE:

                drawNativeEvents(canvas);

                // Draw availability slots
                drawAvailabilitySlots(canvas);

                // Draw bookings
                drawBookingEvents(canvas);
                break;
            case ADD_AVAILABILITY_MODE:
                // While a slot is being moved it is painted after the bookings so it stays visible
                // over them; otherwise the bookings cover it.
                if (availabilitySlotMoving) {

                    drawNativeEvents(canvas);

                    // Draw bookings
                    drawBookingEvents(canvas);

                    drawAvailabilitySlots(canvas);
                } else {
                    // First draw native slots
                    drawNativeEvents(canvas);
                    // Followed by the actual availability slots
                    drawAvailabilitySlots(canvas);


                    // Draw bookings
                    drawBookingEvents(canvas);
                }

                break;
            case ADD_BOOKING_MODE:
                // First, draw busy slots
                for (Iterator iterator = busySlots.iterator(); iterator.hasNext(); ) {
                    // Busy periods are painted first as flat boxes, below the bookings and the new
                    // booking slot. Their rects are refreshed here because findBusySlotAt below
                    // reads them.
                    DayEventSlot slot = (DayEventSlot) iterator.next();

                    RectF rect = new RectF();
                    rect.top = timeToY(this, slot.event.getStartTime());
                    rect.bottom = timeToY(this, slot.event.getEndTime());
                    rect.left = getLeft() + eventMargin;
                    rect.right = getRight();
                    slot.rect = rect;


                    Paint paint1 = new Paint();
                    paint1.setColor(Color.parseColor("#f5f5f5"));
                    paint1.setAntiAlias(true);
                    canvas.drawRect(rect, paint1);

                    canvas.save();
                    canvas.restore();
                }

                drawBookingEvents(canvas);


                // Draw the booking slots
                for (Iterator iterator = bookingSlots.iterator(); iterator.hasNext(); ) {
                    DayEventSlot slot = (DayEventSlot) iterator.next();


                    RectF rect = new RectF();
                    int startY = timeToY(this, slot.event.getStartTime());
                    // The stored top is kept between half a row and the 23:00 line, and the bottom
                    // at most 25 rows down, the 24:00 line without the header.
                    rect.top = timeToY(this, slot.event.getStartTime()) >= (minSlotFraction * slotHeight) ? (startY > timeToY(this, "23:00") ? timeToY(this, "23:00") : startY) : (minSlotFraction * slotHeight);
                    rect.bottom = timeToY(this, slot.event.getEndTime()) <= (slotHeight * 25) ? timeToY(this, slot.event.getEndTime()) : (slotHeight * 25);
                    rect.left = getLeft() + eventMargin;
                    rect.right = getRight();
                    slot.rect = rect;


                    Paint paint2 = new Paint();
                    paint2.setColor(Color.parseColor("#19accc"));
                    paint2.setAntiAlias(true);
                    boolean isActive = slot.event.getMode().equals(Event.Mode.EDIT);

                    // The live edges replace the stored ones only when slotTop and slotBottom hold
                    // a real position. The top is then capped at 23:30 instead of 23:00.
                    if (isActive && slotTop > 0 && slotBottom > slotHeight) {
                        rect.top = slotTop >= (minSlotFraction * slotHeight) ? (slotTop <= timeToY(this, "23:30") ? slotTop : timeToY(this, "23:30")) : minSlotFraction * slotHeight;
                        rect.bottom = slotBottom <= (slotHeight * 25) ? slotBottom : (slotHeight * 25);
                        slot.rect = rect;
                    }


                    // Handle the new booking slots overlapping native and busy slots
                    Event providerBooking = findEventWithin((int) rect.top, (int) rect.bottom, busySlots);
                    // A busy slot wholly inside the booking slot is taken first, and a provider
                    // booking only when no busy slot fits.
                    if (providerBooking == null)
                        providerBooking = findEventWithin((int) rect.top, (int) rect.bottom, providerBookingSlots);

                    // With a period inside, the booking ends where that period starts. If the half
                    // row above the top is free of busy and native slots, the booking also grows
                    // upwards by that half row, and the event's strings follow. For example, with
                    // slotHeight 150, a booking from 10:00 to 12:00 around a busy 11:00-11:30
                    // becomes 9:30-11:00.
                    if (providerBooking != null) {
                        rect.bottom = timeToY(this, providerBooking.getStartTime());
                        String providerStartTime = providerBooking.getStartTime();
                        slot.event.setEndTime(providerStartTime);

                        // Move the top up by one step when the slot above it is free
                        Event eventAbove = findBusySlotAt((int) (rect.top - (minSlotFraction * slotHeight))) != null ? findBusySlotAt((int) (rect.top - (minSlotFraction * slotHeight))) : findNativeEventAt((int) (rect.top - (minSlotFraction * slotHeight)));
                        if (eventAbove == null) {
                            rect.top -= (minSlotFraction * slotHeight);
                            String startTime = formatTimeFromY(this, rect.top);
                            slot.event.setStartTime(startTime);
                        }
                    } else {
                        // With no period inside, an edge that falls inside a busy or native slot
                        // is pushed out of it: the top to that slot's end, the bottom to its
                        // start. The event's times are updated to match.
                        Event eventAt;

                        eventAt = findBusySlotAt((int) rect.top) != null ? findBusySlotAt((int) rect.top) : findNativeEventAt((int) rect.top);

                        if (eventAt != null) {
                            rect.top = timeToY(this, eventAt.getEndTime());
                            String endTime = eventAt.getEndTime();
                            slot.event.setStartTime(formatTimeFromY(this, rect.top));
                        }

                        eventAt = findBusySlotAt((int) rect.bottom) != null ? findBusySlotAt((int) rect.bottom) : findNativeEventAt((int) rect.bottom);

                        if (eventAt != null) {
                            rect.bottom = timeToY(this, eventAt.getStartTime());
                            String startTime = eventAt.getStartTime();
                            slot.event.setEndTime(formatTimeFromY(this, rect.bottom));
                        }
                    }

                    // Keep the top above the bottom
                    if (rect.bottom < rect.top) rect.top = rect.bottom - (slotHeight * minSlotFraction);
                    // Ensure that top is not negative
                    if (rect.top < 0) rect.top = 0;

                    // Draw rectangle
                    canvas.drawRect(slot.rect, paint2);


                    // If the slot is being edited, draw the slider thumbs and update its top and bottom boundaries
                    if (isActive) {
                        // As for availability slots, the clamped and adjusted edges become the
                        // live edges, so the next move starts from where the slot was actually
                        // drawn.
                        slotBottom = rect.bottom;
                        slotTop = rect.top;
                        startThumb.position = slotTop;
                        endThumb.position = slotBottom;
                        startThumb.draw(canvas);
                        endThumb.draw(canvas);
                    } else {
                        // Slots not under edit get a "Tap to edit" hint a third of a row below
                        // their bottom edge.
                        Paint paint3 = new TextPaint();

                        paint3.setColor(Color.parseColor("#19accc"));
                        paint3.setTextAlign(Paint.Align.CENTER);
                        paint3.setTextSize(ImageLoader.sp(14));
                        String labelFragment = "Tap to edit";
                        canvas.drawText(labelFragment, rect.centerX(), rect.bottom + (slotHeight / 3), paint3);
                    }

                    canvas.save();
                    canvas.restore();


                    // Draw Label
                    String fromTime = formatTimeFromY(this, slot.rect.top);
                    // Same twelve-hour conversion as drawSlotLabel.
                    String toTime = formatTimeFromY(this, slot.rect.bottom);
                    int startHour = Integer.parseInt(fromTime.split(":")[0]);
                    int startMin = Integer.parseInt(fromTime.split(":")[1]);
                    String mStartTime;
                    if (startHour > 11) {
                        mStartTime = "" + ((startHour - 12 != 0) ? startHour - 12 : 12) + ":" + fromTime.split(":")[1] + " PM";
                    } else if (startHour == 0) {
                        mStartTime = "12:" + fromTime.split(":")[1] + " AM";
                    } else {
                        mStartTime = fromTime + " AM";
                    }
                    String mEnd;
                    if (toTime.split(":")[0].equals("24")) {
                        mEnd = "12:00 AM";
                    } else if (Integer.parseInt(toTime.split(":")[0]) > 11) {
                        mEnd = "" + ((Integer.parseInt(toTime.split(":")[0]) - 12 != 0) ? Integer.parseInt(toTime.split(":")[0]) - 12 : 12) + ":" + toTime.split(":")[1] + " PM";
                    } else {
                        mEnd = toTime + " AM";
                    }

                    Paint textPaint = new TextPaint();
                    textPaint.setAntiAlias(true);
                    textPaint.setColor(Color.parseColor("#FFFFFF"));
                    textPaint.setTextSize(ImageLoader.sp(12));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float textOffset = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();

                    // Only the start loses its AM/PM suffix, so 13:00 to 14:30 reads "1:00 - 2:30
                    // PM", drawn 18dp below the slot's top.
                    String[] labels = {mStartTime.substring(0, mStartTime.length() - 3) + " - " + mEnd};
                    for (int i = 0; i < labels.length; i++) {
                        canvas.drawText(labels[i], slot.rect.centerX(), slot.rect.top + ImageLoader.dp(18), textPaint);
                    }

                    canvas.save();
                    canvas.restore();
                }
                break;
        }

        // Draw the day header
        String dayTitle = selectedDay.dayName + " " + selectedDay.month + "/" + selectedDay.day;
        // The header is painted after every slot, so it covers anything drawn in its band. It is a
        // white band 0.6 rows tall at headerStart, with the upper-cased day name and month/day
        // centred on a baseline 0.3 rows down and a grey rule along its bottom.
        RectF rect2 = new RectF();
        rect2.top = headerStart;
        rect2.bottom = (float) (headerStart + (slotHeight * 0.6));
        rect2.left = getLeft();
        rect2.right = getRight();
        Paint paint5 = new Paint();
        paint5.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(rect2, paint5);


        Paint paint6 = new TextPaint();
        paint6.setTextSize(ImageLoader.sp(14));
        paint6.setColor(Color.parseColor("#000000"));
        paint6.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(dayTitle.toUpperCase(), rect2.centerX(), (float) (headerStart + slotHeight * 0.3), paint6);

        paint6.setStrokeWidth(3);
        Paint paint7 = new Paint();
        paint7.setStyle(Paint.Style.STROKE);
        paint7.setColor(Color.parseColor("#DEDEDE"));
        paint7.setStrokeWidth(3);
        canvas.drawLine(rect2.left, (float) (slotHeight * 0.6 + headerStart), rect2.right, (float) (slotHeight * 0.6 + headerStart), paint7);
        canvas.save();
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightFullSize = 27 * slotHeight;
        // A spec of 0 is UNSPECIFIED with no size. Replacing it with AT_MOST 27 rows makes
        // getDefaultSize return the full 27-row height instead of the suggested minimum.
        if (heightMeasureSpec == 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightFullSize, MeasureSpec.AT_MOST);
        }
        // Measuring throws NullPointerException until setDay has supplied a day.
        Objects.requireNonNull(selectedDay);

        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // super.onMeasure sets the same default sizes again from the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        Context context = getContext();

        // The thumbs are rebuilt on every size change, with the booking or availability drawable
        // picked from workingMode at that moment; a later setWorkingMode does not swap them.
        this.startThumb = new ThumbSlider(context, 0, -1, -1, -1, workingMode.equals(WorkingMode.ADD_BOOKING_MODE) ? ResourceDrawables.booking_thumb : ResourceDrawables.availibility_thumb, workingMode.equals(WorkingMode.ADD_BOOKING_MODE) ? ResourceDrawables.booking_thumb : ResourceDrawables.availibility_thumb, 0);
        this.endThumb = new ThumbSlider(context, 0, -1, -1, -1, workingMode.equals(WorkingMode.ADD_BOOKING_MODE) ? ResourceDrawables.booking_thumb : ResourceDrawables.availibility_thumb, workingMode.equals(WorkingMode.ADD_BOOKING_MODE) ? ResourceDrawables.booking_thumb : ResourceDrawables.availibility_thumb, 0);
        this.midThumb = new ThumbSlider(context, 0, -1, -1, -1, DrawableIds.availibility_ok, DrawableIds.availibility_ok, 0);

        // Find the width of the thumb
        int thumbSize = 0;
        // Both cases take the start thumb bitmap's width.
        switch (startThumb.mode) {
            case 0:
                thumbSize = startThumb.bitmap.getWidth();
                break;

            default:
                thumbSize = startThumb.bitmap.getWidth();
                break;

        }

        // setPosition receives thumbSize, w - thumbSize and w / 2. The draw methods separately
        // assign the position field from slotTop and slotBottom.
        startThumb.setPosition(thumbSize);
        endThumb.setPosition(w - thumbSize);
        midThumb.setPosition(w / 2);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Looked up before the event is handled, from the slot modes as they stand.
        DayEventSlot activeEvent = getActiveEvent();
        event.getActionIndex();

        // Today's column takes no touches at all, not even for the gesture detector.
        if (selectedDay.isToday) {
            return false;
        }

        // Send the event to the gesture detector
        if (gestureDetector != null) {
            // The gesture detector's callbacks run before the switch below handles the same event.
            gestureDetector.onTouchEvent(event);
        }

        // The unmasked action is compared, so secondary-pointer down and up actions match no case
        // and return false.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                event.getY(0);
                // A press inside the active slot starts a drag, and a press on a thumb marks that
                // thumb, after which the parent is asked not to intercept. True is returned for
                // every down so that the move and up events follow.
                if (activeEvent != null && activeEvent.rect.top < event.getY() && activeEvent.rect.bottom > event.getY()) {
                    // Start dragging the active slot
                    isDragging = true;


                    if (startThumb.contains(event.getX(), event.getY())) {
                        startThumb.touched = true;
                    } else if (endThumb.contains(event.getX(), event.getY())) {
                        endThumb.touched = true;
                    }


                    if (endThumb.isTouched() || startThumb.isTouched()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;


            case MotionEvent.ACTION_MOVE:
                // Allows dragging of thumbs
                if (slotBottom == 0) {
                    return false;
                }

                // A slotBottom of 0 means no slot has been positioned yet. Beyond that, moves
                // matter only while some slot is in EDIT mode; otherwise false leaves the gesture
                // to the parent.
                if (getMode().equals(Event.Mode.EDIT)) {
                    final boolean isEndThumbTouched = endThumb.isTouched();
                    final boolean isStartThumbTouched = startThumb.isTouched();

                    if (isEndThumbTouched || isStartThumbTouched) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // The start thumb follows the finger only while the slot is at least
                    // minSlotFraction of a row tall, measured from the thumb positions of the last
                    // draw. Moving a thumb ends any whole-slot drag and marks the slot as moving
                    // for paint order.
                    if (startThumb.contains(event.getX(), event.getY())) {
                        startThumb.touched = true;
                        int newTop = (int) event.getY();
                        float newBottom = endThumb.position;
                        float size = newBottom - startThumb.position;

                        if (size >= (minSlotFraction * slotHeight)) {
                            slotTop = newTop;
                        }

                        isDragging = false;
                        if (thumbsScrollListener != null)
                            ((ThumbsCallback) thumbsScrollListener).onThumbMoved((int) event.getY());
                        setAvailabilitySlotMoving(true);
                    } else if (endThumb.contains(event.getX(), event.getY())) {
                        // The end thumb follows the same rule, moving slotBottom.
                        endThumb.touched = true;
                        int newBottom = (int) event.getY();
                        float size = endThumb.position - startThumb.position;

                        if (size >= (minSlotFraction * slotHeight)) {
                            slotBottom = newBottom;
                        }

                        isDragging = false;
                        if (thumbsScrollListener != null)
                            ((ThumbsCallback) thumbsScrollListener).onThumbMoved((int) event.getY());
                        setAvailabilitySlotMoving(true);
                    }

                    activeEvent = getActiveEvent();

                    // Whole-slot drag: the height comes from the event's stored times, and the top
                    // follows the finger minus dragOffset. With several pointers each one
                    // overwrites the edges, so the last pointer wins.
                    if (isDragging && activeEvent != null && activeEvent.event.getMode().equals(Event.Mode.EDIT) && slotBottom > slotTop) {
                        int newY = 0;
                        int pointerCount = event.getPointerCount();
                        getParent().requestDisallowInterceptTouchEvent(true);
                        for (int i = 0; i < pointerCount; i++) {
                            newY = (int) event.getY(i);

                            String from = activeEvent.event.getStartTime();
                            String to = activeEvent.event.getEndTime();
                            int fromDiff = (timeToY(this, to) - timeToY(this, from));

                            // For example, a finger at 900 with dragOffset 60 puts the top at 840;
                            // for a 1:00-3:00 event at slotHeight 150, the bottom lands at 1140.
                            slotTop = newY - dragOffset;
                            slotBottom = slotTop + fromDiff;
                        }
                        if (scrollListener != null) {
                            float top = slotTop;
                            float bottom = slotBottom;

                            // delta is 1 when the finger moved up since the last event, -1 when it
                            // moved down and 0 when it did not move.
                            int delta = (newY < lastTouchY) ? 1 : (newY > lastTouchY) ? -1 : 0;

                            // Scroll the calendar while the dragged slot is near the top or bottom edge
                            OneTimeAvailabilityCalendarFragment fragment = (OneTimeAvailabilityCalendarFragment) ((d_2) scrollListener).target;
                            // The scroll listener's target is cast to the calendar fragment. The
                            // slot's edges become screen positions by subtracting the fragment's
                            // scroll offset.
                            NestedScrollView scrollView = fragment.mVerticalScrollView;
                            scrollView.setSmoothScrollingEnabled(true);
                            int visibleTop = (int) (top - fragment.currentScrollY);
                            int visibleBottom = (int) (bottom - fragment.currentScrollY);
                            fragment.isAutoScrolling = true;
                            // Moving down with the bottom within 1.5 rows of the screen height
                            // scrolls 20px down. Moving up with the top within 1.5 rows of the top
                            // scrolls 20px up. isAutoScrolling stays true only when the finger did
                            // not move.
                            if (delta == -1) {
                                if (visibleBottom > ImageLoader.screenHeight() - slotHeight * 1.5) {
                                    fragment.mVerticalScrollView.smoothScrollBy(0, 20);
                                }
                                fragment.isAutoScrolling = false;
                            } else if (delta == 1) {
                                if (visibleTop < slotHeight * 1.5) {
                                    fragment.mVerticalScrollView.smoothScrollBy(0, -20);
                                }
                                fragment.isAutoScrolling = false;
                            }
                        }
                        // Updated only during a whole-slot drag, so thumb moves do not affect the
                        // next direction check.
                        lastTouchY = (int) event.getY();
                        setAvailabilitySlotMoving(true);
                    }

                    // Redraws even when only a thumb moved, because the draw code clamps the edges
                    // and repositions the thumbs.
                    invalidate();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only the edge that was moved is snapped, or both edges after a whole-slot drag.
                // For example, slotTop 410 at slotHeight 150 snaps to 375.
                if (startThumb.isTouched()) {
                    startThumb.touched = false;


                    slotTop = snapToSlot(slotTop);
                    startThumb.position = slotTop;
                } else if (endThumb.isTouched()) {
                    endThumb.touched = false;

                    slotBottom = snapToSlot(slotBottom);
                    endThumb.position = slotBottom;
                }

                // Snap the dragging event to default slots
                else if (isDragging) {
                    slotTop = snapToSlot(slotTop);
                    slotBottom = snapToSlot(slotBottom);
                }

                // Ensure that the selected slot is at least the minimum slot size
                if ((slotBottom - slotTop < (slotHeight * minSlotFraction))) {
                    // For example, with slotHeight 150 and a minimum fraction of 0.5, a slot
                    // spanning 375..400 becomes 375..450, half an hour.
                    slotBottom = slotTop + (slotHeight * minSlotFraction);
                }


                activeEvent = getActiveEvent();
                if (activeEvent != null) {
                    String newEventTime;

                    // Only update the times when the slot lies below the first row
                    if (!(slotTop <= 0 || slotBottom <= slotHeight)) {
                        // formatTimeFromY rounds each pixel edge down to the half hour for the
                        // stored time.
                        newEventTime = formatTimeFromY(this, (int) slotTop);
                        getActiveEvent().event.setStartTime(newEventTime);

                        newEventTime = formatTimeFromY(this, (int) slotBottom);
                        getActiveEvent().event.setEndTime(newEventTime);
                    }

                    activeEvent.event.getStartTime();
                    activeEvent.event.getEndTime();


                    boolean b = workingMode.equals(WorkingMode.ADD_BOOKING_MODE);

                    // The listener is cast to AvailabilityUpdateHandler to reach its fragment. The
                    // day is matched by dateKey and the event by id, so the fragment's copy takes
                    // the new times and mode, or receives this event object if it had none with
                    // that id. updateCalendar runs even when no day matched.
                    if (availabilityUpdatedListener != null) {
                        Event updatedEvent = getActiveEvent().event;
                        model.EventTapListener day = selectedDay;
                        OneTimeAvailabilityCalendarFragment fragment = ((AvailabilityUpdateHandler) availabilityUpdatedListener).fragment;

                        // Copy the changed times into the matching day of the calendar
                        model.EventTapListener matchingDay = null;
                        for (Iterator iterator = fragment.getDays().iterator(); iterator.hasNext(); ) {
                            model.EventTapListener candidate = (model.EventTapListener) iterator.next();
                            if (Objects.equals(candidate.dateKey, day.dateKey)) {
                                matchingDay = candidate;
                                break;
                            }
                        }
                        if (matchingDay != null) {
                            Event matchingEvent = null;
                            for (Iterator iterator = matchingDay.mEvents.iterator(); iterator.hasNext(); ) {
                                Event candidate = (Event) iterator.next();
                                if (Objects.equals(candidate.getEventId(), updatedEvent.getEventId())) {
                                    matchingEvent = candidate;
                                    break;
                                }
                            }
                            if (matchingEvent != null) {
                                matchingEvent.setStartTime(updatedEvent.getStartTime());
                                matchingEvent.setEndTime(updatedEvent.getEndTime());
                                matchingEvent.setMode(updatedEvent.getMode());
                            } else {
                                matchingDay.mEvents.add(updatedEvent);
                            }
                        }
                        fragment.updateCalendar();
                    }
                }

                // All drag state is cleared on up or cancel, whichever branch ran, so the next
                // press starts fresh.
                isDragging = false;
                startThumb.touched = false;
                endThumb.touched = false;
                setAvailabilitySlotMoving(false);

                invalidate();
                return true;
        }
        return false;
    }


    public void setActivity(Activity a) {
    }

    public void setAvailabilityUpdatedListener(AvailabilityUpdatedListener listener) {
        this.availabilityUpdatedListener = listener;
    }

    public void setBookingUpdatedListener(BookingUpdatedListener listener) {
    }

    public void setDay(model.EventTapListener day) {
        // Needs a non-null day with an mEvents list. The slots are split by the workingMode
        // current at this call.
        selectedDay = day;
        setEvents(day.mEvents);
        invalidate();
    }

    public void setEventTapListener(EventTapListener listener) {
        this.eventTapListener = listener;
    }

    public void setEvents(List<Event> events) {
        // Keeps the caller's list and wraps each event in a new DayEventSlot. Its rect uses the
        // current header flag and the view's current left and right, which are 0 before layout;
        // the draw methods recompute the rects they paint.
        this.events = events;

        // Wrap each event into a slot
        allEvents = new ArrayList();
        Event mEvent;
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            mEvent = (Event) iterator.next();

            RectF rect = new RectF();

            rect.left = getLeft() + eventMargin;
            rect.right = getRight();
            rect.top = timeToY(this, mEvent.getStartTime());
            rect.bottom = timeToY(this, mEvent.getEndTime());
            DayEventSlot slot = new DayEventSlot(mEvent, rect);

            // Add the slot to the allEvents list
            allEvents.add(slot);
        }

        availabilitySlots = new ArrayList();
        nativeSlots = new ArrayList();
        busySlots = new ArrayList();
        bookingSlots = new ArrayList();
        providerBookingSlots = new ArrayList();

        DayEventSlot slot;
        for (Iterator iterator1 = allEvents.iterator(); iterator1.hasNext(); ) {
            slot = (DayEventSlot) iterator1.next();
            // In ADD_BOOKING_MODE, seeker bookings, provider bookings and busy slots are kept. In
            // every other mode, native and busy events both go to nativeSlots, availability to
            // availabilitySlots and provider bookings to providerBookingSlots. Other types stay
            // only in allEvents. An event already in EDIT seeds slotTop and slotBottom; with
            // several, the last one in list order wins.
            if (workingMode.equals(WorkingMode.ADD_BOOKING_MODE)) {
                if (slot.event.getEventType().equals(Event.Type.SEEKER_BOOKING)) {
                    bookingSlots.add(slot);

                    if (slot.event.getMode().equals(Event.Mode.EDIT)) {
                        slotTop = timeToY(this, slot.event.getStartTime());
                        slotBottom = timeToY(this, slot.event.getEndTime());
                    }
                } else if (slot.event.getEventType().equals(Event.Type.PROVIDER_BOOKING)) {
                    providerBookingSlots.add(slot);
                } else if (slot.event.getEventType().equals(Event.Type.BUSY_SLOT)) {
                    busySlots.add(slot);
                }

            } else {
                if (slot.event.getEventType().equals(Event.Type.NATIVE_EVENT)) {
                    nativeSlots.add(slot);
                } else if (slot.event.getEventType().equals(Event.Type.BUSY_SLOT)) {
                    nativeSlots.add(slot);
                } else if (slot.event.getEventType().equals(Event.Type.AVAILABILITY)) {
                    availabilitySlots.add(slot);

                    if (slot.event.getMode().equals(Event.Mode.EDIT)) {
                        slotTop = timeToY(this, slot.event.getStartTime());
                        slotBottom = timeToY(this, slot.event.getEndTime());
                    }
                } else if (slot.event.getEventType().equals(Event.Type.PROVIDER_BOOKING)) {
                    providerBookingSlots.add(slot);
                }
            }
        }


        if (providerBookingSlots != null || providerBookingSlots.size() > 0) {
            settleBookingEvents((List<DayEventSlot>) providerBookingSlots);
        }

        invalidate();
    }

    public void setHeaderStart(float headerStart) {
        // Redraws at once so the header band follows the new position.
        this.headerStart = headerStart;
        invalidate();
    }

    public void setInterviewType(BookingType interviewType) {
        // PHONE and VIDEO set thumbScale to 0.5, and IN_PERSON sets it to 1; both keep a half-row
        // minimum. Other types leave both values as they were, and a null type throws
        // NullPointerException.
        this.interviewType = interviewType;

        if (interviewType.equals(BookingType.PHONE) || interviewType.equals(BookingType.VIDEO)) {
            thumbScale = 0.5f;
            minSlotFraction = 0.5f;
        } else if (interviewType.equals(BookingType.IN_PERSON)) {
            thumbScale = 1;
            minSlotFraction = 0.5f;
        }
    }

    public void setIsLastDayOfWeek(boolean isLastDayOfWeek) {
        this.isLastDayOfWeek = isLastDayOfWeek;
    }

    public void setOnLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setRepresentingDate(String date) {
        representingDate = date;
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    /**
     * Sets the listener that is notified while a thumb is moved.
     */
    public void setThumbsScrollListener(ApplicationType listener) {
        this.thumbsScrollListener = listener;
    }

    public void setWorkingMode(WorkingMode m) {
        // Changes only the field. Lists already split by setEvents and thumbs already built keep
        // the old mode until setDay or refresh, and the next size change.
        this.workingMode = m;
    }

    public final void saveActiveEvent() {
        // Save changes made to the event block
        if (getActiveEvent() != null && availabilityUpdatedListener != null) {
            String eventTime = formatTimeFromY(this, (int) slotTop);
            getActiveEvent().event.setStartTime(eventTime);

            eventTime = formatTimeFromY(this, (int) slotBottom);
            getActiveEvent().event.setEndTime(eventTime);

            Event activeEvent = getActiveEvent().event;
            model.EventTapListener day = selectedDay;
            AvailabilityUpdateHandler handler = (AvailabilityUpdateHandler) availabilityUpdatedListener;
            AvailabilityViewModel viewModel = handler.fragment.getViewModel();
            CollectionUtils.launch(ViewModelKt.getViewModelScope(viewModel), DispatcherHolder.backgroundDispatcher, null, new SaveAvailabilityBlock(viewModel, activeEvent, day, null), 2);
        }

        // Outside ADD_BOOKING_MODE every availability slot goes back to VIEW, with or without a
        // listener, so afterwards no availability slot is active.
        if (!workingMode.equals(WorkingMode.ADD_BOOKING_MODE)) {
            DayEventSlot tmp;

            for (Iterator iterator = availabilitySlots.iterator(); iterator.hasNext(); ) {
                tmp = (DayEventSlot) iterator.next();
                tmp.event.setMode(Event.Mode.VIEW);
            }
        }
        invalidate();
    }

    /** Builds the slots again from the day's events, as they stand now, and redraws. */
    public void refresh() {
        // Without a day, only the redraw happens.
        if (selectedDay != null) {
            setEvents(selectedDay.mEvents);
        }
        invalidate();
    }

    /** Whether the week is being scrolled, as the calendar screen reports it. */
    public static boolean isScrolling;

    /** The provider calendar's day: shown as the view's day, with the day's events. */
    public void setDay(app.care.sdk.model.calendar.CalendarDay day) {
        // Parses year, month and day as numbers, passes today's date alongside, and copies the
        // day's events before showing the new object through setDay.
        model.EventTapListener shown = new model.EventTapListener(
                LocalDate.of(Integer.parseInt(day.year), Integer.parseInt(day.month), Integer.parseInt(day.day)), LocalDate.now());
        shown.events.addAll(day.events);
        setDay(shown);
    }

    /** timeToY for a column with the boarding header (hasTimeHeader) or without it. */
    public static int getTimeOffset(boolean hasTimeHeader, String time) {
        // Equals timeToY for the given header flag without needing a view. For example, 9:10 at
        // slotHeight 150 with the header gives 1575 - 150 + 300 = 1725.
        return timeToYEnd(time) - slotHeight + (hasTimeHeader ? timeHeaderHeight : slotHeight);
    }

    /** Ends the editing of every availability slot without saving it. */
    public void resetEditing() {
        // Unlike saveActiveEvent, this neither writes the live edges into the events nor starts a
        // save.
        if (availabilitySlots != null) {
            for (Object slot : availabilitySlots) {
                ((DayEventSlot) slot).event.setMode(Event.Mode.VIEW);
            }
        }
        invalidate();
    }
}
