package com.drarivia.payments.ui.upgrade;

/** A screen of the upgrade that names itself to the screen tracking (getScreenName). */
public interface DayEventSlot {
    String getScreenName();
}
