/*
 * Coroutine body, launched from the places filter on a main-dispatcher scope, that sets the error
 * text of a SelectLocationView's input field. create copies the captured view into a fresh
 * instance for each start, and invoke runs that copy's invokeSuspend at once. The body never
 * suspends, so it finishes within that one call.
 */
package app.ui;

import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearZipCodeErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectLocationView locationView;

    public ClearZipCodeErrorLambda(SelectLocationView selectLocationView, Continuation continuation) {
        super(2, continuation);
        this.locationView = selectLocationView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearZipCodeErrorLambda(this.locationView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearZipCodeErrorLambda clearZipCodeErrorLambda = (ClearZipCodeErrorLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearZipCodeErrorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.locationView.binding.input.setError("");
        return Unit.INSTANCE;
    }
}
