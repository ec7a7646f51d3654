package proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Start of a repeated-field builder (TestHarnessTabBinding kind 17): an empty, growable list.
 */
public final class ProtoBuilders {
    private ProtoBuilders() {
    }

    public static List<Object> create() {
        return new ArrayList<>();
    }
}
