/*
 * Clears the error on the location view's input, gives selectedAddress the description of
 * resolvedAddress, then passes selectedAddress and the zip code to the view's
 * ZipCodeSelectionListener if one is set. PlaceDetailsFetchCoroutine launches it with the fetched
 * details as selectedAddress and the chosen suggestion as resolvedAddress. The body never
 * suspends, so one invokeSuspend call runs it to the end.
 */
package app.ui;

import app.attributes.ZipCodeSelectionListener;
import app.location.PlaceAddress;
import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Clears the zip code error and hands the selected address with its zip code to the listener. */
public final class AddressSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectLocationView selectLocationView;
    public final PlaceAddress selectedAddress;
    public final PlaceAddress resolvedAddress;
    public final String zipCode;

    public AddressSelectedCoroutine(SelectLocationView selectLocationView, PlaceAddress selectedAddress, PlaceAddress resolvedAddress, String zipCode, Continuation continuation) {
        super(2, continuation);
        this.selectLocationView = selectLocationView;
        this.selectedAddress = selectedAddress;
        this.resolvedAddress = resolvedAddress;
        this.zipCode = zipCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddressSelectedCoroutine(selectLocationView, selectedAddress, resolvedAddress, zipCode, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Makes a fresh instance bound to the given continuation and runs its body with Unit as
        // the resumed value.
        return ((AddressSelectedCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SelectLocationView selectLocationView = this.selectLocationView;
        CareAutoCompleteTextInput careAutoCompleteTextInput = selectLocationView.binding.input;
        careAutoCompleteTextInput.setError("");
        // Overwrites the description parsed from the details response, so the listener sees the
        // suggestion's description.
        this.selectedAddress.description = this.resolvedAddress.description;
        ZipCodeSelectionListener zipCodeSelectionListener = (ZipCodeSelectionListener) selectLocationView.getListener();
        // With no listener the error is still cleared and the description still copied; only the
        // hand-off is skipped.
        if (zipCodeSelectionListener == null) {
            return Unit.INSTANCE;
        }
        PlaceAddress address = this.selectedAddress;
        String str = this.zipCode;
        zipCodeSelectionListener.onAddressSelected(address, str);
        return Unit.INSTANCE;
    }
}
