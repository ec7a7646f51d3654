package listeners;

/** Told when the quiz's category switcher has slid away. */
public interface WorkingMode {
    void onHidden();
}
