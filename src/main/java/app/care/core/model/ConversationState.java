package app.care.core.model;

import java.util.ArrayList;
import java.util.List;

import com.drarivia.sdk.caremodules.Member;

import app.care.core.access.AccessStatus;

/** A loaded conversation: the other member, the messages oldest first, and what the member may do in it. */
public class ConversationState {
    public Member.Profile profile;
    public List<ConversationItem> messages = new ArrayList<>();
    public AccessStatus status = new AccessStatus();
    public boolean blocked;
    public boolean hasNewMessage;
    public boolean careCheckDelayed;
    public String paywallContext;
    public BookingCard bookingCard;
}
