/*
 * Holds only static members; the private constructor blocks instances. Each call logs one event
 * with no parameters.
 */
package com.drarivia.matching.ui.quizlet.view;

import analytics.AnalyticsEvents;

/**
 * The request-checklist prompt's analytics event.
 */
public final class RequestChecklistAnalyticEvent {
    private RequestChecklistAnalyticEvent() {
    }

    public static void trackRequestChecklist() {
        AnalyticsEvents.logEvent("request_checklist");
    }
}
