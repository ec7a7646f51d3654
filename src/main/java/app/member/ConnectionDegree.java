/*
 * Connection distance levels; each constant stores its degree, 0 through 2.
 */
package app.member;

public enum ConnectionDegree {
    SELF(0),
    FIRST_DEGREE(1),
    SECOND_DEGREE(2);

    private int mValue;

    ConnectionDegree(int value) {
        mValue = value;
    }

}
