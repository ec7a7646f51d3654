package app.care.core.service;

/** How the conversation opens the review form: from no other screen (Source), as the standalone form (Type). */
public final class ProviderReviews {
    private ProviderReviews() {
    }

    public enum Source {
        NONE
    }

    /** The form's kind, which the submit screen takes as its review source of the same name. */
    public enum Type {
        STANDALONE_FORM
    }
}
