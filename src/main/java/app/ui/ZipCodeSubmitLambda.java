/*
 * Coroutine body, launched by the places filter on a main-dispatcher scope, that passes a
 * five-character query with no suggestions on to the location view's listener as a zip code.
 * create builds a fresh copy with the same view and zip code. invoke runs that copy's
 * invokeSuspend at once, and it finishes without suspending.
 */
package app.ui;

import com.drarivia.common.ui.SelectLocationView;

import kotlin.jvm.functions.Function2;
import app.attributes.ZipCodeSelectionListener;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ZipCodeSubmitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectLocationView locationView;
    public final String zipCode;

    public ZipCodeSubmitLambda(SelectLocationView selectLocationView, String str, Continuation continuation) {
        super(2, continuation);
        this.locationView = selectLocationView;
        this.zipCode = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ZipCodeSubmitLambda(this.locationView, this.zipCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZipCodeSubmitLambda zipCodeSubmitLambda = (ZipCodeSubmitLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        zipCodeSubmitLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the listener is read.
        kotlin.ResultKt.throwOnFailure(obj);
        com.drarivia.common.ui.SelectLocationListener listener = this.locationView.getListener();
        // With no listener set nothing happens; a listener of any type other than
        // ZipCodeSelectionListener makes the cast throw ClassCastException.
        if (listener != null) {
            ZipCodeSelectionListener zipCodeSelectionListener = (ZipCodeSelectionListener) listener;
            String str = this.zipCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "zipCode");
            // The lookup goes to the listener's popover, together with the listener's view and the
            // zip code.
            zipCodeSelectionListener.popover.lookupZipCode(zipCodeSelectionListener.view, str);
        }
        return Unit.INSTANCE;
    }
}
