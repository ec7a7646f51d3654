package cd;

/** The lead models' merged Parcelable creator under the name its untyped callers use ({@code val CREATOR = ParcelCreatorFactory(27)}). */
public final class ParcelCreatorFactory extends parcel.ParcelCreatorFactory<Object> {
    public ParcelCreatorFactory(int kind) {
        super(kind);
    }
}
