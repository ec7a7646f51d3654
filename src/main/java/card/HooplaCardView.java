/*
 * A base card view that, on construction, sets its corner radius from a dimension resource and
 * removes elevation. Every subclass starts with this look.
 */
package card;

import android.content.Context;
import android.util.AttributeSet;

import c9.RecordingTimer;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public abstract class HooplaCardView extends MaterialCardView {
    public HooplaCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNull(context, "context");
        // The dimension resource is converted to pixels by `getDimension`.
        setRadius(context.getResources().getDimension(RecordingTimer.hoopla_card_corner_radius));
        setElevation(0.0f);
    }
}
