package androidx.emoji2.text;

/**
 * Settings of the auto-complete text dialog that Resource.showAutoCompleteDialog opens: whether a
 * pick closes it, the completion threshold, the pick limits and its four texts.
 */
public final class s_2 {
    public boolean a;
    public int b;
    public int c;
    public int d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
}
