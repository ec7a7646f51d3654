/*
 * Network choice for an upload, each with a fixed integer that toJsonStates stores.
 */
package videoupload;

public enum NetworkType {
    NONE (0),
    WIFI (1),
    MOBILE_DATA (2),
    ANY (3);

    private int mValue;
    NetworkType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

};
