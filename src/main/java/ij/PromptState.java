package ij;

/** The decline prompt's state (kind 0): the payment request, the reason, the comment field and the submit item. */
public final class PromptState {
    public final int kind;
    public long requestId;
    public Object reason;
    public Object editText;
    public Object submitItem;

    public PromptState(int kind) {
        this.kind = kind;
    }
}
