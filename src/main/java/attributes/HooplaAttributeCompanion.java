package attributes;

/**
 * Companion object shared by several classes (R8 merged them; the first int says whose, 6 = the
 * error reporter's). Its callers only hold it, so it has no members beyond the constructor.
 */
public final class HooplaAttributeCompanion {
    public final int kind;
    public final int flags;

    public HooplaAttributeCompanion(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }
}
