package accordion;

import com.drarivia.patternlib.PatternLibMarker;
import com.drarivia.patternlib.WheelView;

import java.util.ArrayList;

/**
 * A weekday's accordion item handler in the schedule setup (kind 0), with the day's start and end wheels and their
 * options; AccordionList.setItemClickHandler takes it and leaves its own header to open and close the day.
 */
public final class ClickListenerFactory implements PatternLibMarker {
    public final Object host;
    public final WheelView startWheel;
    public final ArrayList<String> options;
    public final WheelView endWheel;
    public final int kind;

    public ClickListenerFactory(Object host, WheelView startWheel, ArrayList<String> options, WheelView endWheel, int kind) {
        this.host = host;
        this.startWheel = startWheel;
        this.options = options;
        this.endWheel = endWheel;
        this.kind = kind;
    }
}
