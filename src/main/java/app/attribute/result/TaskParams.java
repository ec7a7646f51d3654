/*
 * Pairs a task with the values sent in a handler message; ResultHandler reads the first value as
 * the result.
 */
package app.attribute.result;

public final class TaskParams {
    public final AsyncTaskBase mTask;
    public final Object[] mData;

    public TaskParams(AsyncTaskBase asyncTaskBase, Object... objArr) {
        this.mTask = asyncTaskBase;
        this.mData = objArr;
    }
}
