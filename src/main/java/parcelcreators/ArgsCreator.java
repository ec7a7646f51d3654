package parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;
import com.drarivia.sdk.uiargs.BookingsListArgs;
import com.drarivia.sdk.uiargs.DisclosureArgs;
import com.drarivia.sdk.uiargs.OTCJobDetails;
import com.drarivia.sdk.uiargs.P2PCardConfig;

/**
 * The merged Parcelable creator of the SDK's screen arguments: the bookings list (kind 17), the disclosure
 * screens (18), the one-time-care job (20) and the card form (21); each branch reads the fields in the order
 * the class's writeToParcel writes them.
 */
public final class ArgsCreator implements Parcelable.Creator<Object> {
    private final int kind;

    public ArgsCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 17:
                return new BookingsListArgs(in.readInt() != 0);
            case 18:
                return new DisclosureArgs(in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
            case 20:
                return new OTCJobDetails(in.readString(), in.readDouble());
            case 21:
                return new P2PCardConfig(in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString());
            default:
                throw new IllegalStateException("no creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 17:
                return new BookingsListArgs[size];
            case 18:
                return new DisclosureArgs[size];
            case 20:
                return new OTCJobDetails[size];
            default:
                return new P2PCardConfig[size];
        }
    }
}
