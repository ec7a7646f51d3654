package app.featureflag;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of the setup's lazily built fetch state: a fetch starts as None.
 */
public final class LazyStateInitializer implements Function0<FetchState> {
    public static final LazyStateInitializer INSTANCE = new LazyStateInitializer();

    @Override
    public final FetchState invoke() {
        return FetchState.None;
    }
}
