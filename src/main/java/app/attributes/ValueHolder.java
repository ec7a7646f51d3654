package app.attributes;

import dialogs.AbstractHolder;
import dialogs.Dismissible;

/**
 * Pairs a value with an int; the Dismissible constructor always uses 2.
 */
public final class ValueHolder extends AbstractHolder {
    public int count;
    public final Object value;

    public ValueHolder(Object obj, int DEFAULT_FLAG) {
        this.count = DEFAULT_FLAG;
        this.value = obj;
    }

    public ValueHolder(Dismissible dismissible) {
        this(dismissible, 2);
    }
}
