/*
 * Single internal holder shared in this module for NotificationEvent values.
 */
package com.drarivia.dashboard.model

import ii.LiveDataEvent as LiveDataHolder

internal val notifications = LiveDataHolder<NotificationEvent>()
