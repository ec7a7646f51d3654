package com.bumptech.glide;

import android.content.Context;

import com.drarivia.patternlib.PopoverView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static helpers of the app's merged into one class (it only kept the library's package).
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * The composable lambda remembered in the composition under key, tracking its reads, that
     * runs block.
     */
    public static ComposableLambda l(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /**
     * Shows a two-button confirm popover (title, message, the positive and negative button
     * labels' string resources) and hands it back for its callers to set its listeners; the flag
     * lets a touch outside the popover dismiss it.
     */
    public static PopoverView showConfirmPopover(String title, String message, int positiveRes, int negativeRes, Context context, boolean touchOutsideDismiss) {
        PopoverView popover = new PopoverView(context, 0);
        popover.title = title;
        popover.description = message;
        popover.dualButtonTexts = new String[]{context.getString(negativeRes), context.getString(positiveRes)};
        popover.touchOutsideDismiss = touchOutsideDismiss;
        popover.show();
        return popover;
    }

    /**
     * The care credits segment's label: the points applied to the payment once applied (the
     * plural), else the points available and their dollar amount. The flag is passed by the
     * segment unchanged and changes nothing here.
     */
    public static CharSequence careCreditsLabel(credits.CreditsData data, Context context, boolean flag) {
        if (data.applied) {
            return context.getResources().getQuantityString(commonres.Strings.xx_care_rewards_applied, data.points, data.points);
        }
        return String.format(java.util.Locale.US, "%d care rewards available ($%.2f)", data.points, data.appliedAmount);
    }

    /** Runs the block in the view model's scope on the context given (viewModelScope.launch). */
    public static kotlinx.coroutines.Job q(androidx.lifecycle.ViewModel viewModel, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block) {
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), context,
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /** The text of the string resource given, with its styling. */
    public static CharSequence styledText(Context context, int textRes) {
        return context.getText(textRes);
    }
}
