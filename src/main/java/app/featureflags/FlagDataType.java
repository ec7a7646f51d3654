/*
 * The value types a flag can carry, from NULL through JSON, with a companion object and the enum's
 * entries list.
 */
package app.featureflags;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlagDataType {
    NULL,
    BOOLEAN,
    INTEGER,
    LONG,
    FLOAT,
    DOUBLE,
    STRING,
    JSON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final FlagTypeCompanion Companion = new FlagTypeCompanion();
}
