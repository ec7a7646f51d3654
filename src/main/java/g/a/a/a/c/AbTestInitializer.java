package g.a.a.a.c;

import kotlin.jvm.functions.Function0;

/** Makes the A/B-test list's adapter, once the list is first shown. */
public final class AbTestInitializer implements Function0<AbTestAdapter> {
    public static final AbTestInitializer INSTANCE = new AbTestInitializer();

    @Override
    public AbTestAdapter invoke() {
        return new AbTestAdapter();
    }
}
