package availability;

import com.drarivia.sdk.models.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The work a day column launches when it lets go of an edited slot: the view model keeps the slot's times for its day. */
public final class SaveAvailabilityBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AvailabilityViewModel viewModel;
    public final Event event;
    public final model.EventTapListener day;

    public SaveAvailabilityBlock(AvailabilityViewModel viewModel, Event event, model.EventTapListener day, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.event = event;
        this.day = day;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.saveEvent(event, day);
        return Unit.INSTANCE;
    }
}
