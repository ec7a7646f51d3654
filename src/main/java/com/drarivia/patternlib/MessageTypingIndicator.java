/*
 * Shows a row of dots in a rounded container and bounces them one after another as a typing
 * indicator. The constructor builds the dot views once from the numOfDots attribute and dimension
 * resources. start2 lazily builds one two-step animator set per dot and posts a repeating Runnable
 * on a Handler that starts those sets in turn. stop clears the animating flag and removes the
 * pending Runnable. The detach, visibility and window callbacks call stop, and the two window
 * callbacks use pausedByWindow to call start2 again when the window returns.
 */
package com.drarivia.patternlib;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class MessageTypingIndicator extends LinearLayout {


    /**
     * Holds the same views that were added to dotsContainer, in order; start2 reads it by index
     * from 0 to dotCount - 1.
     */
    public ArrayList<View> dots = new ArrayList<>();
    public LinearLayout dotsContainer;
    public Context context;
    public AnimatorSet dotsAnimator;
    public Handler handler;

    /**
     * Read once in the constructor, so changing it later adds or removes no dot views.
     */
    public int dotCount = 3;
    public int dotBottomMargin;
    public long dotDelay;

    /**
     * Index of the next dot the Runnable will start; stop does not reset it, so a restart
     * continues the cycle from that dot.
     */
    public int currentDot = 0;
    /**
     * Built once on the first start2 and reused, so the sets keep the dotBottomMargin and dotDelay
     * values they were built with.
     */
    public ArrayList<AnimatorSet> dotAnimators;
    public Runnable dotsRunnable;

    public boolean animating;
    /**
     * Set only when loss of window focus or window visibility stopped the animation; the
     * view-visibility and detach paths leave it false, so those stops are never undone
     * automatically.
     */
    public boolean pausedByWindow;

    public MessageTypingIndicator(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        // The TypedArray must be recycled once read; the count is overwritten only when the
        // attribute is present, so 3 stays the default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageTypingIndicator);
        if (a.hasValue(R.styleable.MessageTypingIndicator_numOfDots)) {
            dotCount = a.getInt(R.styleable.MessageTypingIndicator_numOfDots, 3);
        }
        a.recycle();
        dotsContainer = new LinearLayout(this.context);
        int width = this.context.getResources().getDimensionPixelSize(R.dimen.typing_indicator_width);
        int height = this.context.getResources().getDimensionPixelSize(R.dimen.typing_indicator_height);

        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.typing_indicator_padding_left_right);

        LinearLayout.LayoutParams containerParams = new LayoutParams(width, height);
        dotsContainer.setLayoutParams(containerParams);

        dotsContainer.setOrientation(LinearLayout.HORIZONTAL);
        dotsContainer.setGravity(Gravity.CENTER);
        dotsContainer.setBackground(ContextCompat.getDrawable(this.context, R.drawable.message_bg));
        dotsContainer.setPadding(padding, 0, padding, 0);

        int dotWidth = this.context.getResources().getDimensionPixelSize(R.dimen.typing_indicator_dot_width_height);
        int dotMarginLR = this.context.getResources().getDimensionPixelSize(R.dimen.typing_indicator_dot_margin_left_right);

        // Each dot gets its index as a tag and its own LayoutParams; the horizontal margins are
        // applied after addView by reading those params back from the container.
        for(int i = 0; i< dotCount; i++){
            View dot = new View(this.context);
            dot.setBackground(ContextCompat.getDrawable(this.context, R.drawable.typing_indicator_drawable));
            dot.setTag(i);
            dotsContainer.addView(dot, new LayoutParams(dotWidth,dotWidth));
            LinearLayout.LayoutParams lp2 = (LayoutParams) dotsContainer.getChildAt(i).getLayoutParams();

            lp2.setMargins(dotMarginLR,
                    0,
                    dotMarginLR,
                    0);
            dotsContainer.getChildAt(i).setLayoutParams(lp2);
            dots.add(dot);

        }
        addView(dotsContainer);
        dotBottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.typing_indicator_dot_margin_bottom);
        // The fall step's start delay grows with the dot count, e.g. 3 dots give 200 + 200*3 = 800
        // ms.
        dotDelay = 200L + 200L*dotCount;
    }

    public void start2() {
        // Without this guard a second call would post another copy of the Runnable and double the
        // rate at which dots start.
        if(animating){
            return;
        }
        animating = true;
        if(dotAnimators == null || dotAnimators.size() == 0){
            dotAnimators = new ArrayList<>();
            for(int i = 0; i< dotCount; i++) {

                ArrayList<AnimatorSet> animators = dotAnimators;
                View dot = dots.get(i);
                AnimatorSet animatorSet = new AnimatorSet();
                LinearLayout.LayoutParams dotLp = (LayoutParams) dot.getLayoutParams();
                // Animates from the dot's bottom margin at build time (normally 0) up to
                // dotBottomMargin; the fall step below animates back to 0 after dotDelay.
                ValueAnimator animator = ValueAnimator.ofInt(dotLp.bottomMargin, dotBottomMargin);
                animator.addUpdateListener(new DotRiseUpdateListener(this, dotLp, dot));
                animator.setDuration(200);
                animator.setInterpolator(new LinearInterpolator());

                ValueAnimator animator2 = ValueAnimator.ofInt(dotBottomMargin, 0);
                animator2.addUpdateListener(new DotRiseUpdateListener(this, dotLp, dot));
                animator2.setDuration(200);
                animator2.setStartDelay(dotDelay);
                animator2.setInterpolator(new LinearInterpolator());

                animator2.addListener(new DotAnimationListener(this, dot));
                animatorSet.playSequentially(animator, animator2);
                animators.add(animatorSet);
            }
        }

        if(dotsAnimator == null){
            dotsAnimator = new AnimatorSet();
        }

        if(handler == null){
            handler = new Handler();
        }

        if(dotsRunnable == null){
            // For 3 dots: 200*3*2 + 200 + 600 = 2000 ms. Dots start at 0, 200 and 400 ms; each set
            // runs 200 + 800 + 200 = 1200 ms, so the last ends at 1600 ms and the next cycle
            // begins at 2400 ms.
            long runnableDelay = 200L*dotCount*2 + 200 + 600L;

            dotsRunnable = new Runnable() {
                @Override
                public void run() {
                    // Wraps the index back to the first dot after the last one has been started.
                    if(currentDot >= dotCount){
                        currentDot = 0;
                    }
                    int r = currentDot;
                    currentDot++;
                    if(dotAnimators != null && dotAnimators.size() > 0 && r < dotAnimators.size()){
                        dotAnimators.get(r).start();
                    }
                    // Dots within a cycle start 200 ms apart; after the last dot the longer pause
                    // is used before the cycle repeats.
                    if(currentDot < dotCount){
                        handler.postDelayed(dotsRunnable, 200L);
                    }else{
                        handler.postDelayed(dotsRunnable, runnableDelay);
                    }
                }
            };
        }

        // The first dot starts on the next pass of the main loop rather than inside this call.
        handler.post(dotsRunnable);

    }

    public void stop() {

        if (animating) {
            animating = false;


        }
        // Removes only the pending Runnable, so no further dot is started after this call.
        if (handler != null) {
            handler.removeCallbacks(dotsRunnable);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop the dot animation once the view leaves the window.
        if (animating) {
            stop();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view stops the cycle, but becoming visible again does not restart it; the
        // caller must call start2.
        if ((visibility == View.INVISIBLE || visibility == View.GONE) && animating) {
            stop();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Stop is applied before the flag is set; regaining focus then restarts only when the
        // earlier stop came from these window callbacks.
        if (animating && !hasWindowFocus) {
            stop();
            pausedByWindow = true;
        }
        if (hasWindowFocus && pausedByWindow) {
            start2();
            pausedByWindow = false;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Mirrors the focus handling: a hidden window pauses a running cycle and a visible one
        // resumes it only if it was paused here.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (animating) {
                stop();
                pausedByWindow = true;
            }
        } else {
            if (pausedByWindow) {
                start2();
                pausedByWindow = false;
            }
        }
    }
}
