package util;

/** The scheduling segments' merged Parcelable creator under the name their callers use ({@code ParcelCreator(11)}). */
public final class ParcelCreator<T> extends parcel.ParcelCreatorFactory<T> {
    public ParcelCreator(int kind) {
        super(kind);
    }
}
