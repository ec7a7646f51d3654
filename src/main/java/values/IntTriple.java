package values;

/**
 * Three ints kept together (TestHarnessTabBinding kind 15 starts with all three at zero).
 */
public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
