/*
 * Builds zero-padded string lists for date pickers once, in the static initializer: days 01 to 28,
 * 30 and 31, months 01 to 12, and years 1900 to 2100. Each longer day list copies the shorter one
 * and then appends to it, so the three lists begin with the same strings but are separate objects.
 * All lists are public mutable ArrayLists.
 */
package app.ui.resources;

import app.attributes.HooplaAttributeCompanion;
import app.helpers.PreferencesHelper;

import java.util.ArrayList;

public abstract class DateConstants {
    public static final HooplaAttributeCompanion empty = new HooplaAttributeCompanion(0, 0);
    public static final ArrayList days28;
    public static final ArrayList days30;
    public static final ArrayList days31;
    public static final ArrayList months;
    public static final ArrayList years;

    static {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 1; i2 < 29; i2++) {
            // Values below 10 are built from a "0" prefix through PreferencesHelper.concat, e.g. 7
            // gives "07", while 12 stays "12".
            arrayList.add(i2 < 10 ? PreferencesHelper.concat("0", i2) : String.valueOf(i2));
        }
        days28 = arrayList;
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        arrayList2.add("29");
        arrayList2.add("30");
        days30 = arrayList2;
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(arrayList2);
        arrayList3.add("31");
        days31 = arrayList3;
        ArrayList arrayList4 = new ArrayList();
        for (int i3 = 1; i3 < 13; i3++) {
            arrayList4.add(i3 < 10 ? PreferencesHelper.concat("0", i3) : String.valueOf(i3));
        }
        months = arrayList4;
        ArrayList arrayList5 = new ArrayList();
        // The bound is exclusive, so the list ends at 2100 and holds 201 entries.
        for (int i4 = 1900; i4 < 2101; i4++) {
            arrayList5.add(String.valueOf(i4));
        }
        years = arrayList5;
    }
}
