/*
 * Immutable error value made of a numeric code, a required message and an optional detail. equals
 * and hashCode cover all three fields, while toString shows only the detail.
 */
package app.attribute.result;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult {

    public final int code;

    public final String errorMessage;

    public final String detail;

    public ErrorResult(int code, String errorMessage, String detail) {
        // A null message throws at construction; detail may be null.
        Intrinsics.checkNotNullParameter(errorMessage, "mErrorString");
        this.code = code;
        this.errorMessage = errorMessage;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) other;
        if (this.code != errorResult.code) {
            return false;
        }
        return Intrinsics.areEqual(this.errorMessage, errorResult.errorMessage) && Intrinsics.areEqual(this.detail, errorResult.detail);
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination of code, message and detail, with a null detail adding 0,
        // so equal values hash alike.
        int iHashCode = ((Integer.hashCode(this.code) * 31) + this.errorMessage.hashCode()) * 31;
        String str = this.detail;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.detail;
        // Without a detail, Object's default text is returned.
        return str != null ? str : super.toString();
    }
}
