package com.drarivia.patternlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Horizontal container that holds one inner layout, rebuilt by buildLayout. It shows either one
 * view per step or a track with a fill inside it. Drawing only happens on the thread that built
 * the view.
 */
public class ProgressBar extends LinearLayout {

    /**
     * Margin in pixels applied between the steps of the progress bar. Taken from line item in
     * attributes.xml. If the attribute is not set the margin stays 0.
     */
    public int stepMargin;

    /**
     * Side padding in pixels for ProgressBar. Taken from line item in attributes.xml. If attribute is not
     * set a default of 0 is used.
     */
    public int sidePadding;

    /**
     * Height in pixels of the ProgressBar. This value is taken from android:layout_height. If value is not
     * defined default is retrieved from dimens.xml
     */
    public int layoutHeight;

    /**
     * Drawable to display for each side of a step. Retrieved from attributes.xml. If a value is not set no default
     * will be applied
     */
    public Drawable primaryDrawable;

    /**
     * Drawable to display for each side of a step that has been reached. Retrieved from attributes.xml. If a value is
     * not set no default will be applied
     */
    public Drawable progressDrawable;

    /**
     * Value indicating the maximum value of the ProgressBar. Value retrieved from attributes.xml. If a value is not
     * set a default of 100 will be applied.
     */
    public int max;

    /**
     * Value indicating the amount of progress that has been made. Value retrieved from attributes.xml. If a value is
     * not set a default of 0 will be applied
     */
    public int progress;

    /**
     * Displays the type of progress being made in the ProgressBar. Value retrieved from attributes.xml. Either
     * STEPS or a filled bar. If the value matches no mode, STEPS will be applied
     */
    public ProgressMode progressBarType;

    /**
     * Width in pixels the ProgressBar currently occupies
     */
    public int viewWidth;

    /**
     * LinearLayout created to contain the steps or percentage
     */
    public LinearLayout stepContainer;

    /**
     * RelativeLayout generated if ProgressBarType is percentage. RelativeLayout represents the background of the bar
     * being filled in
     */
    public RelativeLayout track;

    /**
     * RelativeLayout generated if ProgressBarType is percentage. RelativeLayout is the portion of the ProgressBar that
     * is filled in when progress is made
     */
    public RelativeLayout progressFill;

    /**
     * ArrayList of step views
     */
    public ArrayList stepViews;

    /**
     * Context object for view
     */
    public Context context;

    /**
     * Id of the thread that created the view; updates from other threads are ignored
     */
    public long threadId;

    /**
     * Public constructor for ProgressBar
     *
     * @param context: Context object for the view
     * @param attrs:   AttributeSet containing values from attributes.xml
     */
    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // These defaults are set before readAttributes so the max and type attributes can
        // override them.
        max = 100;
        progressBarType = ProgressMode.STEPS;
        this.context = context;
        // The constructing thread is recorded so animateProgress and highlightStep can return
        // early when called from any other thread.
        threadId = Thread.currentThread().getId();

        // default style used when no attributes are given
        int default_attr = StyleResources.ProgressBar_Steps;

        // read attributes from attrs.xml for steps type progress bars
        readAttributes(context, attrs, default_attr);

        // Attributes have to be read first, because buildLayout uses layoutHeight, sidePadding,
        // stepMargin, max and the drawables.
        buildLayout();
    }

    /**
     * Method called on each creation of a ProgressBar to generate the progress bars visual components. For STEPS a
     * linear layout holds one equally weighted view per step. Otherwise the linear layout contains a track layout
     * with a fill layout inside.
     */
    public final void buildLayout() {

        int i;

        // main style will be fill parent with padding left and right
        stepContainer = new LinearLayout(context);
        // The height comes from the layout_height attribute, or from the dimension resource when
        // that attribute is absent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight);

        stepContainer.setLayoutParams(params);
        stepContainer.setPadding(sidePadding, 0, sidePadding, 0);

        // The STEPS comparison calls equals on progressBarType, so this throws if no type
        // attribute was ever set.
        if (progressBarType.equals(ProgressMode.STEPS)) {

            // When max is 0 or less, no steps are built and stepViews keeps its earlier value,
            // which may be null.
            if (max > 0) {

                stepViews = new ArrayList();
                // One view is made per unit of max, so max 5 gives five steps.
                for (i = 0; i < max; i++) {

                    View step = new View(context);

                    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);

                    // set weight to 1 so all steps are equidistant across screen
                    viewParams.weight = 1;

                    // first step
                    if (i == 0) {
                        // The outer edges get no margin, so the side padding alone sets the gap to
                        // the container edge. Two neighbouring steps are separated by twice
                        // stepMargin.
                        viewParams.leftMargin = 0;
                        viewParams.rightMargin = stepMargin;
                    } else if (i == (max - 1)) {
                        // With max 1 the first-step branch is taken, so the only step gets a right
                        // margin.
                        viewParams.leftMargin = stepMargin;
                        viewParams.rightMargin = 0;
                    } else {
                        viewParams.leftMargin = stepMargin;
                        viewParams.rightMargin = stepMargin;
                    }

                    // set stepView layout
                    step.setLayoutParams(viewParams);
                    // Every step starts with the primary drawable. Reached steps are repainted
                    // later by animateProgress.
                    step.setBackground(primaryDrawable);

                    stepViews.add(step);

                    stepContainer.addView(step);
                }
            }
        } else {

            // Any non-STEPS mode draws a track that fills the container, with a fill layout inside
            // it.
            track = new RelativeLayout(context);

            LinearLayout.LayoutParams trackParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            track.setLayoutParams(trackParams);
            track.setBackground(primaryDrawable);

            progressFill = new RelativeLayout(context);

            // The fill starts at width 0. The animator later grows it to match the progress.
            LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);

            // These are LinearLayout params on a child of a RelativeLayout. animateProgress casts
            // them to RelativeLayout.LayoutParams.
            progressFill.setLayoutParams(fillParams);
            track.addView(progressFill);

            progressFill.setBackground(progressDrawable);


            stepContainer.addView(track);
        }

        // Old children are removed first, so a rebuild from setMax replaces the bar instead of
        // adding a second one.
        this.removeAllViews();
        this.addView(stepContainer);
    }

    /**
     * Retrieve attribute values from attrs.xml including:
     * <p>
     * primaryDrawable
     * progressDrawable
     * layoutHeight
     * stepMargin
     * sidePadding
     * progressBarType
     * max (number of steps)
     * progress
     *
     * @param context          View context
     * @param attrs            Attribute set containing values from attrs.xml
     * @param defaultStyleAttr int ID of style resource
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defaultStyleAttr) {

        // Both arrays start as null so the finally blocks recycle only the arrays that were
        // actually obtained.
        TypedArray a = null;
        TypedArray heightAndLabel = null;

        try {
            // retrieve available attributes from attrs.xml
            if (defaultStyleAttr != 0 && attrs == null) {
                a = context.obtainStyledAttributes(defaultStyleAttr, AttrIds.ProgressBar);
            } else {
                a = context.obtainStyledAttributes(attrs, AttrIds.ProgressBar);
            }

            // some attributes that need to be accessed are pre defined in defaults

            try {

                // Only index 0, the layout height, is read. paddingLeft is requested but never
                // used.
                final int[] HEIGHT_TEXT_SIZE_TEXT_APPEARANCE_PADDING_ATTRS = {
                        android.R.attr.layout_height, // heightAndLabel 0
                        android.R.attr.paddingLeft // heightAndLabel 1
                };

                if (defaultStyleAttr != 0 && attrs == null) {
                    heightAndLabel = context.obtainStyledAttributes(defaultStyleAttr,
                            HEIGHT_TEXT_SIZE_TEXT_APPEARANCE_PADDING_ATTRS);
                } else {
                    heightAndLabel = context.obtainStyledAttributes(attrs,
                            HEIGHT_TEXT_SIZE_TEXT_APPEARANCE_PADDING_ATTRS);
                }

                if (heightAndLabel != null) {
                    // If layout_height is absent, the progress_bar_height dimension is used as the
                    // fallback.
                    layoutHeight = heightAndLabel.getDimensionPixelOffset(0, getResources().getDimensionPixelOffset(
                            DimenIds.progress_bar_height));
                }
            } finally {

                if (heightAndLabel != null) {
                    heightAndLabel.recycle();
                }
            }

            // If the type attribute is absent, progressBarType keeps its earlier value.
            if (a.hasValue(AttrIds.ProgressBar_progressBarType)) {

                int progress_bar_type = a.getInt(AttrIds.ProgressBar_progressBarType, 0);

                // An integer that matches no ProgressMode value falls back to STEPS.
                ProgressMode mode = ProgressMode.STEPS;

                for (ProgressMode prog : ProgressMode.values()) {
                    if (prog.value == progress_bar_type) {
                        mode = prog;
                        break;
                    }
                }

                progressBarType = mode;
            }

            if (a.hasValue(AttrIds.ProgressBar_max)) {
                // max is not checked for range here. A value of 0 or less means buildLayout
                // creates no steps.
                max = a.getInt(AttrIds.ProgressBar_max, 100);
            }

            if (a.hasValue(AttrIds.ProgressBar_progressBarProgress)) {
                // progress is not clamped to 0..max here, unlike in setProgress.
                progress = a.getInt(AttrIds.ProgressBar_progressBarProgress, 0);
            }

            if (a.hasValue(AttrIds.ProgressBar_primaryDrawable)) {
                primaryDrawable = a.getDrawable(AttrIds.ProgressBar_primaryDrawable);
            }

            if (a.hasValue(AttrIds.ProgressBar_progressDrawable)) {
                progressDrawable = a.getDrawable(AttrIds.ProgressBar_progressDrawable);
            }

            if (a.hasValue(AttrIds.ProgressBar_stepMargin)) {
                // The resource fallback only applies if the attribute is present but cannot be
                // resolved. When the attribute is absent, stepMargin stays at 0.
                stepMargin = a.getDimensionPixelOffset(AttrIds.ProgressBar_stepMargin, getResources()
                        .getDimensionPixelOffset(DimenIds.progress_bar_margin_left_right));
            }

            if (a.hasValue(AttrIds.ProgressBar_sidePadding)) {
                sidePadding = a.getDimensionPixelOffset(AttrIds.ProgressBar_sidePadding, 0);
            } else {
                // This explicitly resets sidePadding to 0 on every read.
                sidePadding = 0;
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Getter for the max value of the ProgressBar
     *
     * @return Integer representing the value of the ProgressBar's max
     */
    public int getMax() {
        return max;
    }

    /**
     * Getter for the progress value of the ProgressBar
     *
     * @return Integer representing the value of ProgressBar's progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Override the onSizeChanged method to get the width of the view when the ProgressBar is being drawn
     *
     * @param w    Integer representing the width of the ProgressBar
     * @param h    Integer representing the height of the ProgressBar
     * @param neww Integer representing the previous width of the ProgressBar prior to changes
     * @param oldh Integer representing the previous height of the ProgressBar prior to changes
     */
    @Override
    public final void onSizeChanged(int w, int h, int neww, int oldh) {

        // The third parameter is actually the previous width, despite its name.
        super.onSizeChanged(w, h, neww, oldh);

        // get width of progress bar so proper progress fill size can be calculated.
        viewWidth = w;

        // check for non-zero value of progress
        if (progress > 0) {

            // The fill width depends on viewWidth, so the progress is redrawn each time the width
            // changes.
            animateProgress();
        }
    }

    /**
     * Method used to change the maximum number of steps displayed in the ProgressBar. If the ProgressBar's progress is
     * greater than the new max, the progress is set to max and the view reloaded.
     *
     * @param max: New maximum to be set
     */
    public synchronized void setMax(int max) {

        // Values below 2 are ignored silently, so max set through setMax is never smaller than 2.
        if (max < 2) {
            // The max must be greater than 1
            return;
        }

        if (max != this.max) {
            this.max = max;

            // check if the current progress is within the new maximum
            if (progress > max) {
                // Progress is clamped down so that it stays within the new number of steps.
                this.progress = max;
            }

            // rebuild the views for the new maximum
            buildLayout();
            animateProgress();
        }
    }

    /**
     * Setter method for the ProgressBar's progress. Progress is set to an adjusted value that ensures it is within the
     * min/max range of the ProgressBar. Nothing happens if the adjusted progress is the same as the current progress.
     * Otherwise the reached steps are highlighted, or the progress fill is animated.
     *
     * @param progress: The new progress for the ProgressBar to assume
     */
    public synchronized void setProgress(int progress) {
        // Progress is clamped to 0..max. For example, with max 10, -3 becomes 0 and 15 becomes 10.
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }

        // check if progress has changed
        if (progress == this.progress) {
            // progress matches the current progress. No need to change progress
            return;
        }

        // The value is stored even if animateProgress then returns early because it is off the
        // creating thread.
        this.progress = progress;

        // animate the progress bar to show this is a change
        animateProgress();
    }

    /**
     * Paints the progress on the creating thread only. STEPS mode colours steps 0..progress-1.
     * Other modes animate the fill over one unit of progress.
     */
    public final synchronized void animateProgress() {
        // Calls from other threads do nothing, and nothing is queued to replay them later.
        if (threadId != Thread.currentThread().getId()) {
            return;
        }
        // check if progress bar being used is type steps or percentage
        if (progressBarType.equals(ProgressMode.STEPS)) {

            // check for steps
            if (stepViews != null && stepViews.size() > 0) {
                // highlight reached steps from left to right

                for (int i = 0; i < stepViews.size(); i++) {

                    // highlight the appropriate step
                    ((View) stepViews.get(i)).setBackground(i < progress ? progressDrawable : primaryDrawable);
                }
            }
        } else {

            // check if the progress fill has been set up.
            // Animation is set to run on progress fill. Progress fill not created for steps
            if (progressFill != null && track != null) {

                RelativeLayout.LayoutParams animParams =
                        (RelativeLayout.LayoutParams) progressFill.getLayoutParams();

                if (progress > 0) {
                    // The fill animates from (progress-1)/max to progress/max of the view width.
                    // For example, width 1000, max 4 and progress 2 animate from 250 to 500 px.
                    // The cast happens after the division, so the result is truncated.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (viewWidth * ((float) (progress - 1) /
                                    max)),
                            (int) (viewWidth * ((float) progress / max)));
                    // The listener gets the fill's params so it can resize the fill on each frame.
                    valueAnimator.addUpdateListener(new ValueUpdateListener(this, 0, animParams));
                    // The animation lasts 500 ms.
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                }
            }
        }
    }

    /**
     * Setter method for the currently selected step of a ProgressBar. If the ProgressBar type is STEPS then the
     * selector is moved to the appropriate step. For any other type this method does nothing.
     *
     * @param stepNum: The step number of the step to be selected
     */
    public synchronized void setSelected(int stepNum) {

        // stepNum equal to max passes this check, but highlightStep rejects it because steps are
        // indexed 0..max-1.
        if (stepNum > max) {
            // nothing to do if the step does not exist for the current progress bar
            return;
        }

        highlightStep(stepNum);
    }

    /**
     * Method to update the UI of a step by step progress bar. This is triggered by setSelected().
     * View will be updated based on the value of stepNum
     *
     * @param stepNum: Step number to actively highlight
     */
    public final synchronized void highlightStep(int stepNum) {

        // As in animateProgress, calls made off the creating thread are dropped.
        if (threadId != Thread.currentThread().getId()) {
            return;
        }
        // only step type bars have steps to highlight
        if (progressBarType.equals(ProgressMode.STEPS)) {

            // check for steps
            if (stepViews != null && stepViews.size() > 0) {

                // Indexes past the last step are ignored. A negative stepNum is not checked here.
                if (stepNum >= stepViews.size()) {
                    return;
                }

                // otherwise highlight selected step and reset all others
                if (stepViews != null && stepViews.size() > 0) {
                    // All steps are reset first, so only the selected step shows progressDrawable.
                    for (View view : (ArrayList<View>) stepViews) {

                        view.setBackground(primaryDrawable);
                    }
                }

                ((View) stepViews.get(stepNum)).setBackground(progressDrawable);
            }
        }
    }

    /**
     * This constructor builds no layout and leaves the fields at their defaults, so
     * progressBarType stays null.
     */
    public ProgressBar(Context context) {
        super(context);
    }
}
