/*
 * Five kinds of message, from information through tips; the constants carry no data of their own.
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    INFORMATION,
    WARNING,
    ALERT,
    CONFIRMATION,
    TIPS;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
