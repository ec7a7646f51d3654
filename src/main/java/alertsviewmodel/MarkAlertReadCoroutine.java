/*
 * Runs the view model's mark-read call for one id as a coroutine body. create copies the model and
 * id into a fresh body for each start, and the body ends in a single step, because markAlertRead
 * does not suspend.
 */
package alertsviewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that marks the alert of the given id read on the server. */
public final class MarkAlertReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertsDetailViewModel model;
    public final String id;

    public MarkAlertReadCoroutine(AlertsDetailViewModel model, String id, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MarkAlertReadCoroutine(model, id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh body for the given scope and continuation, then runs it once with Unit as
        // the resume value.
        return ((MarkAlertReadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        // Rethrows when the coroutine was resumed with a failure, so the alert is not marked then.
        kotlin.ResultKt.throwOnFailure(resumeResult);
        model.markAlertRead(id);
        return Unit.INSTANCE;
    }
}
