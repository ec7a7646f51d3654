package analytics2;

import java.util.Map;

/**
 * One analytics hit: its parameters; its text is what the discard log shows.
 */
public final class Hit {
    public final Map<String, String> params;

    public Hit(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "params=" + this.params;
    }
}
