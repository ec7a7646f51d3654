package app.core.data.session.model;

import java.io.Serializable;

/**
 * One job of a provider's work history on the provider profile view: the care given (title) and for
 * whom (entity), when, and the family's review of it when there is one.
 */
public final class WorkHistoryItem implements Serializable {
    public String title;
    public String entity;
    public String timePeriod;
    public double rating;
    public boolean hasReview;
    public long reviewId;
}
