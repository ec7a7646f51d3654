package actions;

import com.drarivia.patternlib.hoopla.slider.RangeSelector;
import com.drarivia.sdk.models.AttributeValueRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page's reset as a range attribute's selector takes it (kind 10, the one its caller makes): the
 * selector shows the attribute's kept bounds again, a missing one as 0.
 */
public final class ValueAction implements Function1<Object, Unit> {
    private final Object target;
    private final int kind;
    private final Object attribute;

    public ValueAction(Object target, int kind, Object attribute) {
        this.target = target;
        this.kind = kind;
        this.attribute = attribute;
    }

    @Override
    public Unit invoke(Object event) {
        AttributeValueRange range = (AttributeValueRange) attribute;
        String lower = range.getMLowerValue();
        String higher = range.getMHigherValue();
        ((RangeSelector) target).setRangeValues(lower != null ? Integer.parseInt(lower) : 0,
                higher != null ? Integer.parseInt(higher) : 0);
        return Unit.INSTANCE;
    }
}
