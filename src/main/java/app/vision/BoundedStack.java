/*
 * A stack that holds at most maxSize items by dropping the bottom, oldest element before a push
 * that would exceed it.
 */
package app.vision;

import java.util.Stack;

public final class BoundedStack extends Stack {
    public int maxSize;

    @Override
    public Object push(Object element) {
        if (this.size() >= this.maxSize) {
            remove(0);
        }
        return super.push(element);
    }

}
