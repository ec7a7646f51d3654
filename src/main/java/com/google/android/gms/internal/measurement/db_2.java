package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Where the campaign-parsing switches (cb_2) are read from: A gives the one instance of the process.
 */
public final class db_2 {
    private static final cb_2 FLAGS = new cb_2();
    public static final Supplier<cb_2> A = () -> FLAGS;
}
