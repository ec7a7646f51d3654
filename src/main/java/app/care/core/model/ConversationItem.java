package app.care.core.model;

/**
 * One row of a conversation: a message (incoming or outgoing), a media message being sent or
 * received, a card, or the other member's typing row. kind is "incoming", "outgoing", "typing",
 * "introduction" or "payToCustomize".
 */
public class ConversationItem {
    public String text;
    public String messageId;
    public String kind;
    public String timeText;
    public String threadId;
    public Status status;
    public MessageCard card;
    public String timeHtml;
    public String timestamp;
    public String seenAt;
    public String messageType;
    public String[] phoneNumbers;
    public String mediaId;
    public int mediaType;
    public int mediaRecordId;
    public int uploadProgress;
    public boolean isReceivedMedia;
    public boolean systemMessage;
    public boolean showTime;
    public boolean showTopSpace;
    public boolean showAvatar;

    public ConversationItem(String text, String messageId, String kind, String timeText, String threadId,
                            Status status, MessageCard card) {
        this.text = text;
        this.messageId = messageId;
        this.kind = kind;
        this.timeText = timeText;
        this.threadId = threadId;
        this.status = status;
        this.card = card;
    }

    public enum Status {
        SENDING,
        SENT,
        FAILED
    }
}
