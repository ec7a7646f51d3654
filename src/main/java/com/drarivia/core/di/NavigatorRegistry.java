package com.drarivia.core.di;

import com.drarivia.feature.common.navigation.BucNavigator;

/** The navigators the feature modules register for the screens outside them. */
public final class NavigatorRegistry {
    public static BucNavigator bucNavigator;

    private NavigatorRegistry() {
    }
}
