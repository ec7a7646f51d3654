package lib.core.sdk.util.attachment;

/** What a message carries besides its text. */
public enum AttachmentType {
    NONE
}
