package app.member;

import enumentries.EnumEntries;
import enumfactory.EnumEntriesFactory;

public enum ConsoleType {
    NONE,
    NEW_CONSOLE,
    OLD_CONSOLE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
