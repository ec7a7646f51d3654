/*
 * Runs the view model's alert fetch for one id as a coroutine body. create copies the model and id
 * into a fresh body for each start. The body ends in a single step, because fetchAlert does not
 * suspend and its answer reaches alert through the use case's callback.
 */
package alertsviewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that asks the server for the alert of the given id; the answer comes to the model's alert. */
public final class FetchAlertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertsDetailViewModel model;
    public final String id;

    public FetchAlertCoroutine(AlertsDetailViewModel model, String id, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchAlertCoroutine(model, id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh body for the given scope and continuation, then runs it once with Unit as
        // the resume value.
        return ((FetchAlertCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        // Rethrows when the coroutine was resumed with a failure, so the fetch is not started
        // then.
        kotlin.ResultKt.throwOnFailure(resumeResult);
        model.fetchAlert(id);
        return Unit.INSTANCE;
    }
}
