package status;

/** Whether a call to the server was answered with success. */
public enum ResponseStatus {
    OK,
    ERROR
}
