/*
 * Puts the enter_zip_code string resource as the error on the location view's input.
 * PlaceDetailsFetchCoroutine launches it when the place details gave no zip code. The body never
 * suspends and returns Unit after one pass.
 */
package app.ui;

import app.res.StringResources;
import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Shows the "enter zip code" error on the location view's zip code input. */
public final class ZipCodeErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectLocationView selectLocationView;
    public final CareAutoCompleteTextInput textInput;

    public ZipCodeErrorCoroutine(SelectLocationView selectLocationView, CareAutoCompleteTextInput textInput, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments of Function2.invoke.
        super(2, continuation);
        this.selectLocationView = selectLocationView;
        this.textInput = textInput;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ZipCodeErrorCoroutine(selectLocationView, textInput, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ZipCodeErrorCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure; invoke always resumes with Unit.
        ResultKt.throwOnFailure(obj);
        CareAutoCompleteTextInput careAutoCompleteTextInput = selectLocationView.binding.input;
        CareAutoCompleteTextInput careAutoCompleteTextInput2 = textInput;
        // The string comes from textInput's resources while the error goes onto
        // selectLocationView.binding.input, so textInput serves only as a source of resources.
        String string = careAutoCompleteTextInput2.getResources().getString(StringResources.enter_zip_code);
        careAutoCompleteTextInput.setError(string);
        return Unit.INSTANCE;
    }
}
