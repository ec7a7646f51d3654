package com.drarivia.feature.common.navigation;

/** The Backup Care module's navigator, as the log-in screen's Backup Care flow looks it up. */
public interface BucNavigator {
}
