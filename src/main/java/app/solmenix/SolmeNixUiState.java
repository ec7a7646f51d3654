/*
 * Immutable screen state holding the child entries plus two flags: whether the expecting option is
 * shown and whether it is checked. Equality compares the lists element by element and compares
 * both flags.
 */
package app.solmenix;

import java.util.List;

import strings.HashMixer;

public final class SolmeNixUiState {
    public final List children;
    public final boolean imExpectingCheck;
    public final boolean showImExpecting;

    public SolmeNixUiState(List children, boolean showImExpecting, boolean imExpectingCheck) {
        // Null lists are rejected here, so hashCode and equals can use children directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(children, "children");
        this.children = children;
        this.showImExpecting = showImExpecting;
        this.imExpectingCheck = imExpectingCheck;
    }

    /** No children yet, without the expecting choice: what a screen shows before the first state comes. */
    public SolmeNixUiState() {
        // Collections.emptyList returns a shared immutable list, so nothing can be added to this
        // state's list.
        this(java.util.Collections.emptyList(), false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolmeNixUiState)) {
            return false;
        }
        SolmeNixUiState solmeNixUiState = (SolmeNixUiState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.children, solmeNixUiState.children) && this.showImExpecting == solmeNixUiState.showImExpecting && this.imExpectingCheck == solmeNixUiState.imExpectingCheck;
    }

    @Override
    public final int hashCode() {
        // Computes (children hash × 31 + show) × 31 + check, counting true as 1. For an empty list
        // (hash 1), show true and check false, this gives (31 + 1) × 31 = 992.
        return (this.imExpectingCheck ? 1 : 0) + (((this.showImExpecting ? 1 : 0) + (this.children.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SolmeNixUiState(children=");
        sb.append(this.children);
        sb.append(", showImExpecting=");
        sb.append(this.showImExpecting);
        sb.append(", imExpectingCheck=");
        return HashMixer.finish(sb, this.imExpectingCheck, ')');
    }
}
