package shape;

/**
 * Takes an animated progress fraction (ValueUpdateListener's default mode).
 */
public interface ProgressConsumer {
    void accept(Float value);
}
