package calendar;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view look-ups of a TimeSlotViewHolder; kind 0 finds its delete button, kind 1 its time
 * input.
 */
public final class PackageNameHolder implements Function0<Object> {
    public final TimeSlotViewHolder holder;
    public final int kind;

    public PackageNameHolder(TimeSlotViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return holder.itemView.findViewById(app.ui.resources.ViewIds.buttonDelete);
            default:
                return holder.itemView.findViewById(app.ui.resources.ViewIds.tivTimeSlot);
        }
    }
}
