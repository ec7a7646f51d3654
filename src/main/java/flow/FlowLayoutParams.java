package flow;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Layout params of a child of the flow layout, made from one size that serves for both width and
 * height (callers pass WRAP_CONTENT for pills, MATCH_PARENT for a row that fills its group).
 */
public class FlowLayoutParams extends FlowLayout.LayoutParams {
    public FlowLayoutParams(int size) {
        super(size, size);
    }
}
