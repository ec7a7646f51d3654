package app.listeners;

import android.view.View;

import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;

import com.drarivia.sdk.models.AttributeValueInteger;
import com.drarivia.sdk.models.AttributeValueRange;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Hoopla attribute row's change, kept in the attribute its view carries as tag, after which the page
 * checks its enabled state again: kind 15 a stepper's number, kind 16 a range selector's two bounds.
 */
public final class ValueChangeCallback implements Function1<Object, Unit> {
    private final View view;
    private final AttributePageFragment fragment;
    private final AttributeMode mode;
    private final int kind;

    public ValueChangeCallback(View view, AttributePageFragment fragment, AttributeMode mode, int kind) {
        this.view = view;
        this.fragment = fragment;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 16) {
            Pair bounds = (Pair) value;
            AttributeValueRange range = (AttributeValueRange) view.getTag();
            range.setMLowerValue(String.valueOf(bounds.getFirst()));
            range.setMHigherValue(String.valueOf(bounds.getSecond()));
        } else {
            ((AttributeValueInteger) view.getTag()).setMValue((Integer) value);
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
        return Unit.INSTANCE;
    }
}
