/*
 * Abstract ServiceInterface implementation on top of ed.b_2, whose constructor receives null and
 * 0.
 */
package app.connection;

public abstract class ServiceInterfaceStub extends ed.b_2 implements ServiceInterface{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected ServiceInterfaceStub() {
        super(null, 0);
    }
}
