/*
 * Badge data for one tab bar item: the position it marks, its style and a count; a null type is
 * rejected.
 */
package app.tabbar;

public final class Badge {
    public final int count;
    public final int position;
    public final BadgeType type;

    public Badge(int position, BadgeType type, int count) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.position = position;
        this.type = type;
        this.count = count;
    }
}
