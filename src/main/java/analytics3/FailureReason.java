/*
 * Four failure reason constants, ending with a catch-all OTHER; no fields or methods.
 */
package analytics3;

public enum FailureReason {
    USER_CANCEL,
    VALIDATION_ERROR,
    NETWORK_ERROR,
    OTHER;
}
