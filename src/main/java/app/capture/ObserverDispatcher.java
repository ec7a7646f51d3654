/*
 * Implements several LiveData observers in one class; kind picks the behaviour, and target and
 * argument carry what each one needs. Kinds 0 and 1 pass detected image features to a photo
 * activity on the UI thread. Kind 2 stores a picked date into a date attribute and refreshes its
 * row, and kind 3 renders an HTML attribute in a web view. Kind 4 and above forward a value to a
 * wrapped observer at most once per pending event. Each branch casts target and argument to its
 * own types, so a mismatched kind fails with ClassCastException when the observer fires.
 */
package app.capture;

import android.util.Base64;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.db.DateTimeFormatUtils;
import app.vision.ImageFeatures;

import com.drarivia.common.media.hoopla.ScalePhotoActivity;
import com.drarivia.common.media.photoselect.CapturePhotoActivity;
import com.drarivia.patternlib.CareWebView;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.SingleLiveEvent;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.AttributeValueDate;
import com.drarivia.sdk.models.AttributeValueHtmlBlock;
import com.drarivia.sdk.models.FormatType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    /**
     * Per kind, an activity, a date or HTML attribute, or a SingleLiveEvent.
     */
    public final Object target;
    /**
     * Per kind, an image path, a LinearLayout, a CareWebView or the wrapped Observer.
     */
    public final Object argument;

    public ObserverDispatcher(final Object target, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object o) {
        final int kind = this.kind;
        final Object argument2 = this.argument;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final ScalePhotoActivity this$0 = (ScalePhotoActivity) target;
                final String $path = (String) argument2;
                final ImageFeatures it = (ImageFeatures) o;
                final int value = ScalePhotoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($path, "$path");
                Intrinsics.checkNotNullParameter(it, "imageFeatures");
                // The work is posted with runOnUiThread so it runs on the UI thread whatever
                // thread delivered the features. Kinds 0 and 1 hand features, activity and path to
                // o_2 in different orders with codes 6 and 8, so the two branches are not
                // interchangeable.
                this$0.runOnUiThread(new androidx.emoji2.text.o_2(it, this$0, $path, 6));
                return;
            }
            case 1: {
                final CapturePhotoActivity this$2 = (CapturePhotoActivity) target;
                final String $path = (String) argument2;
                final ImageFeatures it = (ImageFeatures) o;
                final int value = CapturePhotoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                Intrinsics.checkNotNullParameter($path, "$path");
                Intrinsics.checkNotNullParameter(it, "imageFeatures");
                this$2.runOnUiThread(new androidx.emoji2.text.o_2(this$2, it, $path, 8));
                return;
            }
            case 2: {
                final AttributeValueDate $attributeDate = (AttributeValueDate) target;
                final LinearLayout $itemLayout = (LinearLayout) argument2;
                final long it2 = (Long) o;
                Intrinsics.checkNotNullParameter($attributeDate, "$attributeDate");
                Intrinsics.checkNotNullParameter($itemLayout, "$itemLayout");
                // The value is epoch milliseconds. Only the calendar day is kept, so any time of
                // day is dropped.
                final LocalDateTime dateTime = DateTimeFormatUtils.fromEpochMillis(it2);
                final LocalDate mValue = dateTime.toLocalDate();
                Intrinsics.checkNotNullExpressionValue(mValue, "toLocalDate(...)");
                $attributeDate.setMValue(mValue);
                // The row is found by the tag built from section id, attribute id and "_select".
                // If no view carries that tag, the attribute is still updated but no text is
                // redrawn.
                final NavigationItem selectableItem = (NavigationItem) $itemLayout.findViewWithTag($attributeDate.getMSectionId() + $attributeDate.getMId() + "_select");
                if (selectableItem != null) {
                    // FormatType.NONE falls back to the pattern "EEE, MMM d", which gives weekday,
                    // month and day. Any other format type supplies its own pattern through
                    // getValue.
                    final String pattern = ($attributeDate.getMPresentation().getMFormatType() == FormatType.NONE) ? "EEE, MMM d" : $attributeDate.getMPresentation().getMFormatType().getValue();
                    final LocalDate mValue2 = $attributeDate.getMValue();
                    String format;
                    // The value is read back from the attribute rather than reused. A null value
                    // leaves format null, and that null is passed to setRightText as it is.
                    if (mValue2 != null) {
                        final LocalDateTime atStartOfDay = mValue2.atStartOfDay();
                        if (atStartOfDay != null) {
                            final DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(pattern);
                            format = atStartOfDay.format(ofPattern);
                        } else {
                            format = null;
                        }
                    } else {
                        format = null;
                    }
                    selectableItem.setRightText(StyleResources.NavigationItemText_Dark, format);
                }
                return;
            }
            case 3: {
                final AttributeValueHtmlBlock $attributeHtmlBlock = (AttributeValueHtmlBlock) target;
                final CareWebView $careWebView = (CareWebView) argument2;
                final AttributeValueHtmlBlock it3 = (AttributeValueHtmlBlock) o;
                Intrinsics.checkNotNullParameter($attributeHtmlBlock, "$attributeHtmlBlock");
                Intrinsics.checkNotNullParameter($careWebView, "$careWebView");
                final String mValue3 = $attributeHtmlBlock.getMValue();
                byte[] bytes;
                if (mValue3 != null) {
                    // A null HTML value becomes zero bytes, so the web view loads an empty page
                    // instead of failing.
                    bytes = mValue3.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                } else {
                    bytes = new byte[0];
                }
                final String encodeToString = Base64.encodeToString(bytes, 1);
                // Passing the content Base64-encoded with the "base64" encoding keeps characters
                // such as '#' and '%' in the HTML from being read as URL syntax by loadData.
                $careWebView.loadData(encodeToString, "text/html; charset=UTF-8", "base64");
                return;
            }
            case 4: {
                final SingleLiveEvent this$3 = (SingleLiveEvent) target;
                final Observer $observer = (Observer) argument2;
                final int value2 = SingleLiveEvent.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                Intrinsics.checkNotNullParameter($observer, "$observer");
                // compareAndSet clears pending atomically, so a value reaches the wrapped observer
                // at most once. When several observers are registered, the first to run consumes
                // it and the rest find pending already false.
                if (this$3.pending.compareAndSet(true, false)) {
                    $observer.onChanged(o);
                }
                return;
            }
            default: {
                // Same once-only rule as kind 4, applied to the other SingleLiveEvent class; every
                // kind above 4 ends up here.
                final app.ui.resources.SingleLiveEvent this$4 = (app.ui.resources.SingleLiveEvent) target;
                final Observer $observer = (Observer) argument2;
                final int value2 = app.ui.resources.SingleLiveEvent.INITIAL_VERSION;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                Intrinsics.checkNotNullParameter($observer, "$observer");
                if (this$4.pending.compareAndSet(true, false)) {
                    $observer.onChanged(o);
                }
                return;
            }
        }
    }
}
