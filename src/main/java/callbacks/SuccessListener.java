package callbacks;

/** Receives the link a short link resolves to. */
public interface SuccessListener {
    void onSuccess(String link);
}
