package report;

/**
 * The signal a crashed execution stopped on: its name, its code and the fault address.
 */
public final class Signal {
    public final String name;
    public final String code;
    public final long address;

    public Signal(String name, String code, Long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
