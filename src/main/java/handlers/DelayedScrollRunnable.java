package handlers;

import com.drarivia.patternlib.AccordionList;

/** Posted actions by kind. Kind 26: a weekday of the schedule setup shown closed closes once it is laid out. */
public final class DelayedScrollRunnable implements Runnable {
    public final Object host;
    public final int kind;
    public final AccordionList accordionList;

    public DelayedScrollRunnable(Object host, int kind, AccordionList accordionList) {
        this.host = host;
        this.kind = kind;
        this.accordionList = accordionList;
    }

    @Override
    public void run() {
        if (kind == 26 && accordionList.expanded) accordionList.collapse();
    }
}
