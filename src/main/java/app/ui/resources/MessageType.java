package app.ui.resources;

import app.enums.EnumEntryList;
import app.enumutil.EnumEntriesFactory;

/**
 * Message categories.
 */
public enum MessageType {
    INFORMATION,
    WARNING,
    ALERT,
    CONFIRMATION,
    TIPS;
    
    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
}
