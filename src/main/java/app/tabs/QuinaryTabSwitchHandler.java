package app.tabs;

import com.drarivia.patternlib.hoopla.slider.RulerSlider;
import com.drarivia.sdk.models.AttributeValueInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page's reset as an integer attribute's ruler slider takes it (kind 9, the one its caller makes):
 * the slider shows the attribute's kept value again.
 */
public final class QuinaryTabSwitchHandler implements Function1<Object, Unit> {
    private final Object target;
    private final int kind;
    private final Object attribute;

    public QuinaryTabSwitchHandler(Object target, int kind, Object attribute) {
        this.target = target;
        this.kind = kind;
        this.attribute = attribute;
    }

    @Override
    public Unit invoke(Object event) {
        ((RulerSlider) target).selectValue(((AttributeValueInteger) attribute).getMValue());
        return Unit.INSTANCE;
    }
}
