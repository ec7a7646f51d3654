package app.tabbar;

public enum BadgeType {
    DOT, NUMBER;

    /**
     * Built from values(), so it keeps declaration order: DOT, then NUMBER.
     */
    private static final wj.a_2 $ENTRIES = fc.b_2.d(values());
}
