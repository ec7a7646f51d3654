package units;

/**
 * Compares the unit type bits of two packed text-unit values (the parcel reader of ResponseReceiver).
 */
public final class UnitTypes {
    public static boolean same(long unitType, long other) {
        return unitType == other;
    }
}
