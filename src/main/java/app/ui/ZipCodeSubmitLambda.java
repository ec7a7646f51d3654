package app.ui;

import com.drarivia.common.ui.SelectLocationView;

import ak.Function2;
import app.attributes.ZipCodeSelectionListener;
import om.CoroutineScope;
import pj.Unit;
import tj.Continuation;
import uj.CoroutineSingletons;
import vj.SuspendLambda;

/**
 * Coroutine body that hands a typed zip code to the location view's listener, which shows a
 * popover for it.
 */
public final class ZipCodeSubmitLambda extends SuspendLambda implements Function2 {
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
        // Rethrows any failure carried in the incoming result before the listener is used.
        yc.a_2.X(obj);
        Listener listener = this.locationView.getListener();
        // With no listener set, the zip code is dropped without effect.
        if (listener != null) {
            // The cast assumes the listener is always a ZipCodeSelectionListener; any other kind
            // fails here.
            ZipCodeSelectionListener zipCodeSelectionListener = (ZipCodeSelectionListener) listener;
            String str = this.zipCode;
            tc.b_2.m(str, "zipCode");
            zipCodeSelectionListener.popover.show(zipCodeSelectionListener.container, str);
        }
        return Unit.INSTANCE;
    }
}
