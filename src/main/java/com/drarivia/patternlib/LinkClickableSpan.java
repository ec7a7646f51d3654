package com.drarivia.patternlib;

/**
 * The name the banner and LinkSpanInfo give the owner/kind link span; it is {@link LinkSpan}'s
 * (payload, kind, owner) form, e.g. kind 1 with the banner as payload and its Context as owner.
 */
public class LinkClickableSpan extends LinkSpan {
    public LinkClickableSpan(Object payload, int kind, Object owner) {
        super(payload, kind, owner);
    }
}
