/*
 * Draws a guided walkthrough for entering availability: a time axis from 7 AM to 12 AM, three day
 * columns with dated headers, grid lines, and the coach blocks, each with a step-specific caption.
 * coachStep moves the user through four stages. At stage 1 a hand and prompt are shown, and a long
 * press drops a three-slot block in the tapped column (stage 2). A second long press on that block
 * puts it in edit mode with drag thumbs and a confirm button (stage 3). Tapping confirm moves to
 * stage 4 after a short delay. Pixel y positions and "H:MM" strings convert through snapToGrid,
 * gridToTime and timeToGrid, one slot per hour. onDraw rebuilds the column rectangles and slot
 * bounds that the touch code then hit-tests.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import app.core.util.DateUtil;
import com.drarivia.sdk.models.Event;
import app.care.sdk.model.calendar.CalendarDay;
import g.a.a.w.Session;
import com.drarivia.android.careview.R;
import app.care.scheduling.ui.calendar.CalendarTapHandler;
import app.care.scheduling.ui.calendar.CoachmarkHandler;
import app.care.scheduling.ui.calendar.DragHandle;
import app.care.scheduling.ui.calendar.TipsDialogListener;

import java.util.ArrayList;
import java.util.List;

import util.ViewUtils;

public class CoachDayView extends View {
    /**
     * Every event passed to setEvents wrapped in a slot, native ones included; setEvents then
     * splits them into eventSlots and nativeSlots.
     */
    public List<EventSlot> slots;
    public List<Event> events;
    public CalendarDay day;


    public CoachDayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    /**
     * One grid slot is one hour, sized from 60dp and rounded down to a multiple of ten pixels, so
     * half a slot is a whole number; if dpToPx(60) is 157 the slot is 150 px.
     */
    public static final int GRID_SLOT_SIZE = (ViewUtils.dpToPx(60) / 10) * 10;
    public static final int GRID_MARGIN = ViewUtils.dpToPx(2);
    /**
     * Only used to size the white column dividers in onDraw, which stop half a slot short of this
     * height.
     */
    public final int gridHeight = (GRID_SLOT_SIZE * 26);
    public final int threeSlotHeight = (GRID_SLOT_SIZE * 3);

    /**
     * Non-native blocks, including the coach block made by beginSlotEdit; these are the only slots
     * onDraw paints and the only ones touch code edits.
     */
    public ArrayList<EventSlot> eventSlots = new ArrayList<>();
    /**
     * Native events are kept here apart from eventSlots and are not painted by onDraw.
     */
    public ArrayList<EventSlot> nativeSlots = new ArrayList<>();
    /**
     * Rebuilt on every onDraw and read by beginSlotEdit and the tap listener, so they are null
     * until the view has drawn once.
     */
    public RectF dayColumn1;
    public RectF dayColumn2;
    public RectF dayColumn3;
    public RectF timeColumn;

    public float[] gridLines;
    public float[] halfHourLines;

    /**
     * Cleared on drag and on release but not set to true here, so the snap branch in ACTION_UP
     * runs only if other code sets it.
     */
    public boolean isAdjusting;
    public DragHandle topThumb;
    public DragHandle bottomThumb;
    /**
     * Pixel y of the edited block's top and bottom edges; onDraw clamps them to the column and
     * writes them back, and touch code converts them to times with gridToTime.
     */
    public float selectionTop;
    public float selectionBottom;

    /**
     * The round button drawn at the bottom centre of the block from stage 3 on; pressing it ends
     * the edit and schedules stage 4.
     */
    public DragHandle confirmThumb;

    public SingleTapListener singleTapListener;
    public LongPressListener longPressListener;
    public CoachmarkListener coachmarkListener;
    public String representingDate;
    public List<CalendarDay> days = new ArrayList<>();
    /**
     * Walkthrough stage: 1 waits for the first long press, 2 for the long press on the new block,
     * 3 is editing, 4 is done; it picks both the drawing and the response to gestures.
     */
    public int coachStep=1;
    /**
     * Top y of the gradient header strip, set through setHeaderStart; the day titles are drawn
     * relative to it.
     */
    public float headerTop;

    /**
     * Sets placeholder slot and day values until setDay or setEvents supply real ones, loads the
     * hand image for the stage 1 prompt, and wires the gesture detector that drives long press and
     * tap handling.
     */
    private void init() {
        Session.getInstance().getState();
        slots = new ArrayList<>();
        day = new CalendarDay("26 02 2015 Sunday", "2", new ArrayList<>(), false, null);
        handBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.availability_coach_hand)).getBitmap();
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
    }



    /**
     * Runs on every long press and clears edit mode first, so at stages 3 and 4 a long press only
     * ends editing. At stage 1 it creates the block. At stage 2 it selects the block under the
     * finger for editing.
     */
    private void beginSlotEdit(MotionEvent e){
        clearEditMode();
        EventSlot activeEvent2 = getActiveEvent();
        if( coachStep < 3){
            if( coachStep == 1){
                // The press is snapped down to a half slot and the block spans three slots; with a
                // slot of 150, a press at y=340 gives top 300 and bottom 750, which is 8:00 to
                // 11:00.
                selectionTop  = snapToGrid( e.getY() );
                selectionBottom = selectionTop + (3*GRID_SLOT_SIZE);
                RectF bounds = new RectF();
                String eventDate = "";
                // Strict comparisons on both edges, so a press exactly on a column border, or in
                // the time column, falls through to the return and the stage stays at 1. The days
                // list must hold three entries for the chosen column.
                if( e.getX() > dayColumn1.left && e.getX() < dayColumn1.right ){
                    //selected first (left) column.
                    eventDate = days.get(0).year+"/"+days.get(0).month+"/"+days.get(0).day;
                    bounds.left = dayColumn1.left;
                    bounds.right = dayColumn1.right;
                }else  if( e.getX() > dayColumn2.left && e.getX() < dayColumn2.right){
                    //selected 2nd (middle) column
                    eventDate = days.get(1).year+"/"+days.get(1).month+"/"+days.get(1).day;
                    bounds.left = dayColumn2.left;
                    bounds.right = dayColumn2.right;

                }else if(  e.getX() > dayColumn3.left && e.getX() < dayColumn3.right){
                    //selected 3rd (right) column
                    eventDate = days.get(2).year+"/"+days.get(2).month+"/"+days.get(2).day;
                    bounds.left = dayColumn3.left;
                    bounds.right = dayColumn3.right;
                }else{
                    //bad column selection
                    return;
                }


                // Start and end strings come from the snapped pixel edges, so with the example
                // above the event runs from "8:00" to "11:00".
                Event fakeEvent = new Event(eventDate, gridToTime((int) selectionTop),
                        gridToTime((int) selectionBottom), Event.defaultMode(),
                        Event.Type.COACH_EVENT);

                EventSlot slot = new EventSlot(fakeEvent, bounds);
                eventSlots.add(slot);
                coachStep = 2;

                invalidate();


                // Edit mode is cleared again after adding the block, so the new block appears in
                // view mode until the stage 2 long press.
                clearEditMode();
                // The registered coachmark listener must be a CoachmarkHandler, otherwise this
                // cast throws.
                if( coachmarkListener != null){
                    ((CoachmarkHandler) coachmarkListener).onCoachmark(coachStep, fakeEvent);
                }

            }else if( eventSlots != null) {

                // Only y is tested, strictly inside the bounds that the last onDraw wrote into
                // each slot; x is ignored, so a press in any column at the block's height selects
                // it. The first non-native match wins.
                for(int x=0;x<eventSlots.size();x++){

                    boolean inRange = eventSlots.get(x).bounds.top < e.getY();
                    boolean isNative = eventSlots.get(x).event.kind.equals(Event.Type.NATIVE_EVENT);
                    inRange = inRange & !isNative;
                    boolean inRange2 = eventSlots.get(x).bounds.bottom > e.getY();
                    if( inRange && inRange2){
                        eventSlots.get(x).event.eventMode = Event.Mode.EDIT;
                        selectionTop = (int) eventSlots.get(x).bounds.top;
                        selectionBottom = (int) eventSlots.get(x).bounds.bottom;
                        float bottomThumbMotion = e.getY() ;
                        invalidate();
                        coachStep = 3;
                        break;
                    }
                }

                // Reported only when a block was hit; a miss keeps the stage at 2 with nothing in
                // edit mode.
                if( coachmarkListener != null && getActiveEvent() != null){
                    ((CoachmarkHandler) coachmarkListener).onCoachmark(coachStep, getActiveEvent().event);
                }
            }
        }

    }

    public Bitmap handBitmap;
    /**
     * Repaints everything on each pass in this order: column rectangles, grid lines, blocks with
     * their captions and thumbs, header, time labels, then the stage 1 prompt. It also writes each
     * slot's clipped bounds back into the slot, and the selection edges of an edited block back
     * into selectionTop and selectionBottom, and touch handling reads these values.
     */
    @Override
    public void onDraw(Canvas canvas) {


        super.onDraw(canvas);

        int axisSize = ViewUtils.dpToPx(60);  // the first 60dp hold the time labels

        int gutterWidth = this.getWidth() - axisSize;
        // The time column takes the first 60dp, and the rest is cut into three equal day columns;
        // all start one slot down and extend to the view's bottom.
        timeColumn = new RectF(getLeft(), GRID_SLOT_SIZE, getLeft()+axisSize, getBottom());
        dayColumn1 = new RectF(timeColumn.right, GRID_SLOT_SIZE, timeColumn.right + (gutterWidth/3), getBottom());
        dayColumn2 = new RectF(dayColumn1.right, GRID_SLOT_SIZE, dayColumn1.right + (gutterWidth/3), getBottom());
        dayColumn3 = new RectF(dayColumn2.right, GRID_SLOT_SIZE, dayColumn2.right + (gutterWidth/3), getBottom());


        Paint p = new Paint();
        p.setColor(Color.parseColor("#cdcdcd"));
        p.setAntiAlias( true);
        p.setStrokeWidth(1);

        /** draw the hour lines in gray, skipping every third one */
        gridLines = new float[4*16];
        // Of the 25 hour rows, those with an index that is a multiple of three (0, 3, …, 24, nine
        // of them) are left for the green pass, leaving exactly 16 gray lines for this array.
        int count = 0;
        int lineScale = 3;
        int numLines = 25;
        for (int i = 0; i < numLines; i++) {

            if( i % lineScale != 0){


                gridLines[(4*count)] = dayColumn1.left + GRID_MARGIN;
                // Row i sits one slot lower than i slots, because the first slot is taken by the
                // header area; with a slot of 150, row 1 is at y=300, matching timeToGrid("8:00").
                gridLines[(4*count)+1] = (GRID_SLOT_SIZE * i) + GRID_SLOT_SIZE; // y start
                gridLines[(4*count)+2] = getRight();
                gridLines[(4*count)+3] = (GRID_SLOT_SIZE * i) + GRID_SLOT_SIZE; // y end
                count ++;
            }

        }

        canvas.drawLines(gridLines, 0, 4*16, p);

        /** draw half-hour slot lines in light gray*/
        p.setColor(Color.parseColor("#f7f7f7"));
        halfHourLines = new float[4*24];
        // Half-hour lines sit halfway between hour lines, starting at 1.5 slots, and run across
        // the time column as well.
        for (int i = 0; i < 24; i++) {

            halfHourLines[(4*i)] = getLeft() + GRID_MARGIN;
            halfHourLines[(4*i)+1] = (GRID_SLOT_SIZE * i) + (int) (1.5 * GRID_SLOT_SIZE); // y start
            halfHourLines[(4*i)+2] = getRight();
            halfHourLines[(4*i)+3] = (GRID_SLOT_SIZE * i) + (int) (1.5 * GRID_SLOT_SIZE); // y end
        }

        canvas.drawLines(halfHourLines, 0, 4*24, p);


        /** draw every third hour line in green */
        p = new Paint();
        p.setColor(Color.parseColor("#41c89a"));
        gridLines = new float[ (4*9)];
        // Nine green lines at rows 0, 3, …, 24, at y = slot + 3·x·slot, marking every third hour;
        // they line up with the green time labels.
        for(int x=0;x<9;x++){
            gridLines[(4*x)] = dayColumn1.left + GRID_MARGIN;
            gridLines[(4*x)+1] = (GRID_SLOT_SIZE * (3*x)) + GRID_SLOT_SIZE; // y start
            gridLines[(4*x)+2] = getRight();
            gridLines[(4*x)+3] = (GRID_SLOT_SIZE * (3*x)) + GRID_SLOT_SIZE;// y end

        }
        canvas.drawLines(gridLines, 0, 4 * 9,p);

        /** draw the column lines */
        p.setColor(Color.parseColor("#FFFFFF"));
        p.setStrokeWidth(5);
        // White dividers 5 px wide on the left edge of each day column, drawn over the grid lines,
        // separate the columns.
        canvas.drawLine( dayColumn1.left, 0, dayColumn1.left, gridHeight - (GRID_SLOT_SIZE/2),p);
        canvas.drawLine( dayColumn2.left, 0, dayColumn2.left, gridHeight - (GRID_SLOT_SIZE/2),p);
        canvas.drawLine( dayColumn3.left, 0, dayColumn3.left, gridHeight - (GRID_SLOT_SIZE/2),p);

        /** draw the events */
        canvas.save();

        canvas.restore();


        for (EventSlot slot : eventSlots) {
            RectF eventRect = new RectF();
            // Block edges come from the event's times. A start above the first grid row is raised
            // to the snapped column top. An end past the column bottom is cut to it.
            eventRect.top =  timeToGrid(slot.event.startTime) >= dayColumn1.top ? timeToGrid(slot.event.startTime): snapToGrid(dayColumn1.top) ;
            eventRect.bottom = timeToGrid(slot.event.endTime) <= dayColumn1.bottom ? timeToGrid(slot.event.endTime): snapToGrid(dayColumn1.bottom) ;
            eventRect.left = slot.bounds.left;
            eventRect.right = slot.bounds.right;

            // These rebuilt bounds replace the slot's previous rectangle and are what
            // beginSlotEdit later hit-tests against.
            slot.bounds = eventRect; // reset the bounds to reflect clipping

            Paint cPaint = new Paint();
            cPaint.setColor(Color.parseColor("#7DDBBD"));
            cPaint.setAntiAlias( true);
            boolean editing = slot.event.eventMode.equals(Event.Mode.EDIT);
            // While editing, the block follows the live selection instead of its stored times,
            // still clamped to the column.
            if( editing){

                float frameTop = selectionTop >= dayColumn1.top ? selectionTop : dayColumn1.top;
                float frameBottom = selectionBottom <= dayColumn1.bottom ? selectionBottom: dayColumn1.bottom;
                eventRect.top = frameTop;
                eventRect.bottom = frameBottom;
                slot.bounds = eventRect;
            }

            canvas.drawRect(slot.bounds, cPaint);

            if( editing ){
                float quarterThumb = topThumb.getRadius();
                // The clamped edges go back into the selection so the thumbs and the times saved
                // on release never fall outside the column. The top and bottom thumbs exist only
                // after onSizeChanged.
                selectionBottom = eventRect.bottom;
                selectionTop = eventRect.top;
                topThumb.x = (eventRect.left + quarterThumb);
                topThumb.y = selectionTop;
                bottomThumb.y = selectionBottom;
                bottomThumb.x = ( eventRect.right - quarterThumb);

                topThumb.draw(canvas);
                bottomThumb.draw(canvas);


            }

            // Stage 3 and later paint the confirm button at the bottom centre of each block, inset
            // by its radius.
            if( coachStep >= 3) {
                // show the save button as well
                confirmThumb.x = slot.bounds.centerX();
                confirmThumb.y = slot.bounds.bottom - confirmThumb.getRadius();
                confirmThumb.draw(canvas);
            }

            // draw the two-part label
            canvas.save();
            canvas.restore();


            String startTime = gridToTime(slot.bounds.top);
            String endTime = gridToTime(slot.bounds.bottom);

            String start;
            // Converts the start to 12-hour text; "13:30" becomes "1:30 PM", "12:00" becomes
            // "12:00 PM", and a morning hour keeps its string as given, so "9:00" becomes "9:00
            // AM".
            int endHour = Integer.parseInt(startTime.split(":")[0]);
            Integer.parseInt(startTime.split(":")[1]);
            if(endHour>11){
                if(endHour-12==0)
                {start = 12 + ":" + startTime.split(":")[1] + " PM";}
                else
                {start = (endHour - 12) + ":" + startTime.split(":")[1] + " PM";}
            }else if(endHour==0) {
                start = "12:" + startTime.split(":")[1]+ " AM";
            }else{
                start= startTime + " AM";
            }

            String end;
            // The end gets the same conversion, except that morning hours are rebuilt from the
            // parsed number; "18:30" becomes "6:30 PM".
            int endHour2 = Integer.parseInt(endTime.split(":")[0]) % 24;
            // Hours from 24 on wrap past midnight, so an end hour of 24 is shown as "12:MM AM".
            if(endHour2>11){
                if(endHour2-12==0) {
                    end =  12 + ":" + endTime.split(":")[1] + " PM";
                }else
                {end =  (endHour2-12) + ":" + endTime.split(":")[1] + " PM";
                }}
            else if(endHour2==0) {
                end = "12:" + endTime.split(":")[1] + " AM";
            }
            else{
                end = endHour2 + ":" + endTime.split(":")[1] +" AM";
            }

            String[] labelText= {"Available",start,".",end};

            TextPaint coachTextPaint = new TextPaint();
            coachTextPaint.setAntiAlias(true);
            if(slot.event.kind.equals(Event.Type.NATIVE_EVENT)) {
                coachTextPaint.setColor(Color.parseColor("#8e8e8e"));

            }else{
                coachTextPaint.setColor(Color.parseColor("#FFFFFF"));
            }
            coachTextPaint.setTextSize(ViewUtils.spToPx(12));
            coachTextPaint.setTextAlign(Paint.Align.CENTER);

            float xLineOffset = (coachTextPaint.descent() - coachTextPaint.ascent()) / 2 - coachTextPaint.descent();

            // The caption depends on the stage. Stage 2 replaces the time with instructions. Stage
            // 3 adds a prompt under the time. Stage 4 puts a greeting above it. Stage 1 and any
            // other value keep the plain four-part time label.
            if(coachStep==2){
                labelText= new String[]{"Nice!","Now, press", "and hold", "to edit this", "time slot","  ", "Give it a go."};
            }else if(coachStep==3){
                labelText=new String[] {labelText[0], labelText[1], labelText[2], labelText[3],"Check when","you're done!"};
            }else if(coachStep==4){
                labelText= new String[]{"Great Job!", labelText[0], labelText[1], labelText[2], labelText[3]};
            }


            int xOffset = 0;
            for(int x=0;x<labelText.length;x++) {

                xOffset += ViewUtils.dpToPx(20);
                canvas.drawText(labelText[x],
                        slot.bounds.centerX(),
                        slot.bounds.top + xOffset  ,
                        coachTextPaint);

            }
            canvas.save();

            canvas.restore();
        }

        String h1 = "";
        String h2 = "";
        String h3 = "";

        // Titles are read from the first three days only when the list is non-empty, so a
        // non-empty list with fewer than three entries throws here.
        if (days.size() > 0) {
            h1 = days.get(0).dayName + " " + days.get(0).month + "/" + days.get(0).day;
            h2 = days.get(1).dayName + " " + days.get(1).month + "/" + days.get(1).day;
            h3 = days.get(2).dayName + " " + days.get(2).month + "/" + days.get(2).day;
        }

        /* Gradient header */
        //draw gradient
        RectF header = new RectF();
        header.top = headerTop;
        // The gradient header is half a slot tall, starting at headerTop and spanning the view's
        // full width.
        header.bottom = (float) ((header.top) + ((double)GRID_SLOT_SIZE * .5)) ;
        header.left = getLeft() ;
        header.right = getRight() ;
        Paint gradient = new Paint();
        // The gradient runs from y=0 to 90 in absolute canvas space and mirrors beyond that, so
        // the colour shown depends on headerTop, not on the header's own height.
        Shader shader = new LinearGradient(0, 0, 0, 90, Color.parseColor("#3ad2c4"), Color.parseColor("#44d6be"), 	Shader.TileMode.MIRROR); //Gradient's a function of height
        gradient.setShader(shader);
        canvas.drawRect(header, gradient);
        //end draw gradient

        /* Draw Days of Week and Dates in gradient header and column*/
        header.top = header.bottom;
        header.left = getLeft() + GRID_MARGIN;
        header.right = getRight();

        header.bottom = (float) ((header.top) + ((double)GRID_SLOT_SIZE * .5));

        Paint whiteRectPaint = new Paint();

        whiteRectPaint.setColor(Color.parseColor("#FFFFFF"));

        canvas.drawRect( header, whiteRectPaint);
        TextPaint titleTextPaint = new TextPaint();
        titleTextPaint.setTextSize(ViewUtils.spToPx(14));
        titleTextPaint.setColor(Color.parseColor("#FFFFFF"));
        titleTextPaint.setTextAlign(Paint.Align.CENTER);
        titleTextPaint.setStrokeWidth(3);

        // Titles are white and centred over each column, 0.3 slot below headerTop, so they sit
        // inside the gradient strip.
        canvas.drawText(h1.toUpperCase(), dayColumn1.centerX() , (float) (headerTop + ((double)GRID_SLOT_SIZE*.30)),titleTextPaint );
        canvas.drawText(h2.toUpperCase(), dayColumn2.centerX() , (float) (headerTop + ((double)GRID_SLOT_SIZE*.30)), titleTextPaint );
        canvas.drawText(h3.toUpperCase(), dayColumn3.centerX() , (float) (headerTop + ((double)GRID_SLOT_SIZE*.30)), titleTextPaint );
        canvas.save();
        canvas.restore();

        /** Draw the time labels*/
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ababab"));
        textPaint.setTextSize(ViewUtils.spToPx(14));
        Typeface face = Typeface.DEFAULT;
        textPaint.setTypeface(face);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Despite the name, this is the text's full height; each label's baseline is dropped by it
        // so the label hangs just below its hour line.
        float xOffset = textPaint.descent() - textPaint.ascent();
        float yOffset = textPaint.descent();

        String[] times = {"7 AM", "8 AM", "9 AM", "10 AM", "11 AM", "12 PM", "1 PM", "2 PM", "3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM", "10 PM", "11 PM", "12 AM"};
        Paint floodFill = new Paint();
        floodFill.setColor(Color.parseColor("#f7f7f7"));
        float startY = GRID_SLOT_SIZE;

        // Eighteen right-aligned labels, one per slot starting one slot down. Indices 0, 3, …, 15
        // (7 AM, 10 AM, 1 PM, 4 PM, 7 PM, 10 PM) and the final 12 AM are green; the rest are gray.
        for (int x = 0; x < times.length; x++) {
            String t = times[x];

            if (x % 3 == 0 || x == times.length - 1) {
                textPaint.setColor(Color.parseColor("#41c89a"));
            } else{
                textPaint.setColor(Color.parseColor("#ababab"));
            }

            canvas.drawText(t, timeColumn.right, startY + xOffset , textPaint);
            startY += GRID_SLOT_SIZE;

        }
        // At stage 1 a white outlined box in the middle column holds the hand image and the "tap
        // anywhere" prompt.
        if( coachStep == 1) {
            //draw hand to select slot
            int takeMyTime = timeToGrid("8:00");

            RectF sliderRect = new RectF();

            sliderRect.top = takeMyTime;
            // The box runs from 8:00 down three slots plus the hand's height, snapped down to a
            // half slot.
            sliderRect.bottom = snapToGrid( takeMyTime + (3*GRID_SLOT_SIZE) + (handBitmap.getHeight() ) );
            sliderRect.left = dayColumn2.left;
            sliderRect.right = dayColumn2.right;


            //Text = Tap anywhere to add availability
            Paint slideDropPaint = new Paint();
            slideDropPaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawRect( sliderRect, slideDropPaint);

            slideDropPaint.setStyle(Paint.Style.STROKE);
            slideDropPaint.setColor(Color.parseColor("#7fdabb"));
            slideDropPaint.setStrokeWidth((float) (2));
            canvas.drawRect( sliderRect, slideDropPaint);


            TextPaint handLinePaint = new TextPaint();
            handLinePaint.setAntiAlias(true);
            handLinePaint.setColor(Color.parseColor("#6bd4b0"));
            handLinePaint.setTextSize(ViewUtils.spToPx(12));
            handLinePaint.setTextAlign(Paint.Align.CENTER);
            float lineVertOffset = (handLinePaint.descent()- handLinePaint.ascent()) / 2 - handLinePaint.descent();

            String addLines[] = new String[] {"Tap anywhere", "to add", "availability", "", "Go ahead","try it!"};
            for(int x=0;x<addLines.length;x++) {
                // Prompt lines start 10dp plus one and a half hand heights below 8:00, centred
                // vertically on their line height, and are 18dp apart.
                canvas.drawText(addLines[x]
                        , sliderRect.centerX() , takeMyTime + ViewUtils.dpToPx(10) + ((int)(1.5 *handBitmap.getHeight())) + lineVertOffset + ( ViewUtils.dpToPx(18) *x)  ,  handLinePaint);
            }
            float midAddX = dayColumn2.centerX() - (handBitmap.getWidth() /2 );
            // The hand is centred in the middle column and sits half its own height below the 8:00
            // row.
            canvas.drawBitmap(handBitmap, midAddX, takeMyTime + (handBitmap.getHeight() /2), null);
            canvas.save();


        }
    }

    /**
     * Returns the first non-native slot in edit mode, or null. Touch code and beginSlotEdit use it
     * to find the block that the selection belongs to.
     */
    private EventSlot getActiveEvent() {
        // try to find the event with the mode
        for (EventSlot slot : eventSlots) {
            if(slot.event.eventMode.equals(Event.Mode.EDIT)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Puts every non-native slot back into view mode, which hides the thumbs on the next draw.
     */
    public void clearEditMode(){
        for (EventSlot slot : eventSlots) {
            slot.event.eventMode= Event.Mode.VIEW;
        }
        invalidate();
    }

    /**
     * Reports EDIT when any non-native slot is in edit mode and VIEW otherwise; ACTION_MOVE uses
     * it to decide whether thumb drags apply.
     */
    public Event.Mode getMode() {
        //do we have an active event, if so return it's mode
        Event.Mode theEventMode = Event.Mode.VIEW;

        // try to find the event with the mode
        for (EventSlot slot : eventSlots) {
            if(slot.event.eventMode.equals(Event.Mode.EDIT)) {
                // we have an active event
                theEventMode = Event.Mode.EDIT;
                break;
            }
        }

        return theEventMode;

    }

    /**
     * Pairs an event with the rectangle it last occupied on screen. onDraw rewrites the rectangle,
     * and hit tests read it.
     */
    public class EventSlot {

        public EventSlot(Event event, RectF rf) {
            super();
            this.event = event;
            this.bounds = rf;

        }
        public Event event;
        public RectF bounds;
    }


    public GestureDetectorCompat gestureDetector;

    /**
     * The gesture detector sees each event first, so long presses and taps are handled by
     * GestureListener. The switch then handles the confirm button on down, thumb drags on move,
     * and snapping plus saving the times on release or cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        EventSlot activeEvent2 = getActiveEvent();
        int pointerIndex = event.getActionIndex();
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                float touchStart = event.getY(0);
                // A hit on the confirm button saves the current selection into the first
                // non-native slot, whichever block is being edited, and leaves edit mode.
                if(confirmThumb.contains(event.getX(),event.getY())) {
                    EventSlot slot = eventSlots.get(0);
                    slot.event.endTime = gridToTime((int) selectionBottom);
                    slot.event.startTime = gridToTime((int) selectionTop);
                    slot.event.eventMode = Event.Mode.VIEW;
                    // Stage 4 is set 50 ms later through a main-thread Handler; the button stays
                    // marked pressed, which lets the tap listener finish the walkthrough.
                    if( !confirmThumb.pressed || coachStep != 4){
                        confirmThumb.pressed = true;


                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    coachStep = 4;
                                    invalidate();
                                }
                            }, 50);
                    }
                }

                // Claiming every down event keeps the move and up events coming to this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                // While a thumb is held the parent may not intercept, so a scrolling container
                // does not take over the drag.
                if(bottomThumb.pressed|| topThumb.pressed) {
                    // disallow scrolling when  dragging
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                // A zero selectionBottom is treated as no selection. A drag only applies while
                // some block is in edit mode and the finger is inside a thumb, whose position
                // onDraw keeps on the selection edges.
                boolean inEditMode = selectionBottom != 0 && getMode().equals(Event.Mode.EDIT);
                if( inEditMode ) {
                    if (topThumb.contains(event.getX(), event.getY())) {

                        topThumb.pressed = true;

                        float topThumbMotion = (int) event.getY();
                        // A thumb drag is limited so the block stays at least three slots tall.
                        selectionTop = Math.min(topThumbMotion, selectionBottom - 3*GRID_SLOT_SIZE);
                        isAdjusting = false;


                    } else if (bottomThumb.contains(event.getX(), event.getY())) {

                        bottomThumb.pressed = true;
                        float bottomThumbMotion = (int) event.getY();
                        // The bottom is held at least three slots below the top in the same way;
                        // with the top at 300, a drag up to 500 gives 750.
                        selectionBottom = Math.max(bottomThumbMotion, selectionTop + 3*GRID_SLOT_SIZE);
                        isAdjusting = false;
                    }

                    invalidate();


                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(topThumb.pressed) {
                    topThumb.pressed = false;
                    // On release the top snaps down to a half slot and is capped three slots above
                    // the snapped bottom; with the bottom at 900 and a release at 340, it becomes
                    // min(300, 450) = 300.
                    float topAdjusted = Math.min(snapToGrid(event.getY()), snapToGrid(selectionBottom - 3*GRID_SLOT_SIZE));
                    if((selectionBottom-selectionTop) >= 3*GRID_SLOT_SIZE) {
                        selectionTop = topAdjusted;
                        topThumb.y = topAdjusted;
                    }
                } else if(bottomThumb.pressed) {
                    bottomThumb.pressed = false;
                    float bottomAdjusted = Math.max(snapToGrid(event.getY()), selectionTop + 3*GRID_SLOT_SIZE);
                    if((selectionBottom-selectionTop) >= 3*GRID_SLOT_SIZE) {
                        selectionBottom = bottomAdjusted;
                        bottomThumb.y = bottomAdjusted;
                    }
                } else if (isAdjusting) {
                    selectionTop = snapToGrid(selectionTop); // snap to increment here
                    selectionBottom = snapToGrid(selectionBottom);
                }
                // snap
                if( getActiveEvent() != null){
                    getActiveEvent().event.startTime = gridToTime((int) selectionTop);
                    getActiveEvent().event.endTime = gridToTime((int) selectionBottom);
                }
                isAdjusting = false;
                invalidate();
                return true;
        }

        return false;

    }

    public void setOnScrollListener(ScrollListener scrollListener) {
    }

    public void setAvailabilityUpdatedListener(AvailabilityUpdatedListener availabilityUpdatedListener) {
    }

    public void setEventTapListener(EventTapListener eventTapListener) {
    }

    public void setIsLastDayOfWeek(boolean isLastDayInWeek) {
    }

    /**
     * Replaces the day and rebuilds the slots from its events. The header titles come from the
     * days list instead, set by setRespresentingDayList.
     */
    public void setDay(CalendarDay day) {

        this.day = day;
        setEvents(day.events);
        invalidate();
    }

    /**
     * Moves the gradient header and day titles to yStart on the next draw; the grid itself does
     * not move.
     */
    public void setHeaderStart(float yStart) {


        headerTop = yStart;
        invalidate();

    }

    public interface LongPressListener {

        void onLongPress(MotionEvent e);
    }


    public void setOnLongPressListener(LongPressListener lpl) {
        this.longPressListener = lpl;
    }

    /**
     * Turns gesture results into walkthrough steps. A long press runs beginSlotEdit, and a single
     * tap either finishes the walkthrough or counts toward showing a tips dialog.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // After confirm, the next tap reports stage 4 with the first block's event; this path
            // needs a coachmark listener that is a CoachmarkHandler.
            if( coachStep==4 && confirmThumb.pressed){
                ((CoachmarkHandler) coachmarkListener).onCoachmark(coachStep, eventSlots.get(0).event);
                return true;
            }

            float eventY = e.getY();

            // Taps in the last two slots of the column, or at any stage after 1, skip the tip
            // counting.
            if( eventY > dayColumn1.bottom - (2 * GRID_SLOT_SIZE) || coachStep > 1) {
                return super.onSingleTapUp(e);
            }
            if (null != singleTapListener) {

                CalendarTapHandler calendarTapHandler = (CalendarTapHandler) singleTapListener;
                ProviderCalendarActivity CalendarActivity = calendarTapHandler.activity;
                // The single-tap listener must be a CalendarTapHandler. A tap counts only while
                // the activity's coachmark is active and no event is being edited, and once the
                // count goes past 2, each further counted tap shows the tips alert.
                boolean m= CalendarActivity.coachmarkActive && CalendarActivity.editingEvent == null;

                if(m){
                    CalendarActivity.pendingPosition = CalendarActivity.pendingPosition+1;
                    if(CalendarActivity.pendingPosition > 2){

                        DateUtil.showAlert("Tips",
                                "Press and hold for 1 sec to add Availability",
                                "Got it", CalendarActivity).dismissListener = new TipsDialogListener(CalendarActivity);

                    }
                }
            }


            return super.onSingleTapUp(e);


        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }



        /**
         * The view's own slot handling runs before the external long-press listener, so that
         * listener sees the block already created or selected.
         */
        @Override
        public void onLongPress(MotionEvent e) {

            beginSlotEdit(e);
            if (null != longPressListener) {
                longPressListener.onLongPress(e);
            }


        }
    }


    public interface AvailabilityUpdatedListener {
    }

    public interface ScrollListener {
    }


    public interface SingleTapListener {
    }

    public interface CoachmarkListener{
    }


    public interface EventTapListener {
    }

    public List<Event> getEvents(){
        return this.events;
    }

    /**
     * Rebuilds both slot lists from scratch with empty rectangles; onDraw fills them in. The list
     * must not be null, and an empty list leaves no blocks. Any block that arrives in edit mode
     * sets the selection from its times; if several do, the last one wins.
     */
    public void setEvents(List<Event> eventList) {
        events = eventList;
        slots = new ArrayList<>();
        for(Event event: events) {
            RectF rf = new RectF();
            EventSlot slot = new EventSlot(event, rf);
            slots.add(slot);
        }
        eventSlots = new ArrayList<>();
        nativeSlots = new ArrayList<>();
        for (EventSlot slot : slots) {
            if(slot.event.kind.equals(Event.Type.NATIVE_EVENT)) {
                nativeSlots.add(slot);
            }
            else {
                eventSlots.add(slot);
                if(slot.event.eventMode.equals(Event.Mode.EDIT)) {
                    this.selectionTop = timeToGrid(slot.event.startTime);
                    this.selectionBottom = timeToGrid(slot.event.endTime);
                }
            }
        }

        invalidate();
        requestLayout();
    }

    /**
     * Rounds y down to the nearest half slot; with a slot of 150, 170 gives 150 and 230 gives 225.
     */
    public static int snapToGrid(float selectionY) {
        int r = (int) Math.floor(selectionY / GRID_SLOT_SIZE);
        int rm = (int) Math.floor((selectionY % GRID_SLOT_SIZE) / (GRID_SLOT_SIZE/2));
        int snapped =   r*GRID_SLOT_SIZE + (rm * (GRID_SLOT_SIZE/2));
        return snapped;
    }


    // the grid starts at 7:00 one slot below the top, one slot per hour
    public static String gridToTime(float wtf) {
        // Rows start one slot down, and half-slot remainders give ":30"; with a slot of 150, 525
        // gives "9:30". Any y above the first row gives "7:00", and minutes are only ever "00" or
        // "30".
        int x = (int) Math.floor((wtf-GRID_SLOT_SIZE) / GRID_SLOT_SIZE);
        int snapValue = (int) Math.floor(((wtf-GRID_SLOT_SIZE) % GRID_SLOT_SIZE) / (GRID_SLOT_SIZE/2));
        return (x > 0 ? 7+x : 7) + ":" + (snapValue > 0 ? "30" : "00");
    }

    /**
     * Inverse of gridToTime, and the minutes are rounded down to the half hour; with a slot of
     * 150, "9:30" gives 150 + 300 + 75 = 525, and "9:45" gives the same value.
     */
    public static int timeToGrid(String time) {
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int slot = GRID_SLOT_SIZE + (GRID_SLOT_SIZE * (hour-7)) + ((minutes/30) * (GRID_SLOT_SIZE/2));
        return slot;
    }

    /*
     * Layout stuff
     */

    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The thumbs and confirm button are created afresh on each size change, which drops any
        // pressed state; the drawing and touch code that uses them relies on a size change having
        // happened first.
        topThumb = new DragHandle(getContext(), 0, -1, -1, -1, R.drawable.availibility_thumb, R.drawable.availibility_thumb);
        bottomThumb = new DragHandle(getContext(), 0, -1, -1, -1, R.drawable.availibility_thumb, R.drawable.availibility_thumb);
        confirmThumb = new DragHandle(getContext(), 0, -1, -1, -1, R.drawable.availability_tutorial_unselected, R.drawable.availibility_ok);
        float thumbSize = topThumb.getRadius();

    }

    public String getRepresentingDate() {

        return representingDate;
    }

    public void setRepresentingDate(String date) {

        representingDate = date;
    }

    public void setOnCoachmarkListener(CoachmarkListener listener) {
        coachmarkListener=listener;
    }

    /**
     * Supplies the dates for the column titles and for new coach events; the list must hold three
     * days for the header and for column selection.
     */
    public void setRespresentingDayList(List<CalendarDay> alistOfDay) {

        days=alistOfDay;
        invalidate();
    }

    /**
     * The listener must be a CalendarTapHandler, which the tap handling casts it to.
     */
    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener=listener;
    }
}
