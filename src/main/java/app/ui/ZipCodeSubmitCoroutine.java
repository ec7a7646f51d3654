/*
 * Passes its zip code to the delegate of the location view's ZipCodeSelectionListener, together
 * with that listener's attribute, by calling onZipCodeEntered. When the view has no listener it
 * does nothing. The body never suspends, so a single invokeSuspend call completes it.
 */
package app.ui;

import app.attributes.ZipCodeSelectionListener;
import com.drarivia.common.ui.SelectLocationView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Hands a zip code that did not resolve to a selectable address to the listener's delegate. */
public final class ZipCodeSubmitCoroutine extends SuspendLambda implements Function2 {
    public final SelectLocationView selectLocationView;
    public final String zipCode;

    public ZipCodeSubmitCoroutine(SelectLocationView selectLocationView, String zipCode, Continuation continuation) {
        super(2, continuation);
        this.selectLocationView = selectLocationView;
        this.zipCode = zipCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call copies the captured view and zip code into a new instance, so repeated
        // invocations do not share coroutine state.
        return new ZipCodeSubmitCoroutine(selectLocationView, zipCode, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ZipCodeSubmitCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SelectLocationView selectLocationView = this.selectLocationView;
        // Any non-null listener of another type makes this cast throw ClassCastException.
        ZipCodeSelectionListener zipCodeSelectionListener = (ZipCodeSelectionListener) selectLocationView.getListener();
        if (zipCodeSelectionListener == null) {
            return Unit.INSTANCE;
        }
        String str = this.zipCode;
        // The zip code reaches the delegate unchanged, with no length or format check here.
        zipCodeSelectionListener.delegate.onZipCodeEntered(zipCodeSelectionListener.attribute, str);
        return Unit.INSTANCE;
    }
}
