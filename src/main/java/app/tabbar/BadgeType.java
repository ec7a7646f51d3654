/*
 * Badge styles: a plain dot or a numeric count.
 */
package app.tabbar;

public enum BadgeType {
    DOT, NUMBER;

    private static final kotlin.enums.EnumEntries<BadgeType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
