/*
 * Holds the fixed acknowledgement sentences for the membership and California disclosures, each in
 * a general form and a form for sign-up.
 */
package app.core.enrollment;

/** The acknowledgements the disclosure steps ask the caregiver to tick. */
public final class DisclosureStrings {
    public static final String membershipAck =
            "I acknowledge receipt of the Membership Disclosure and authorize background screenings for my membership.";
    public static final String membershipAckProvider =
            "I acknowledge receipt of the Membership Disclosure and authorize background screenings as part of my sign-up.";
    public static final String californiaAck =
            "I acknowledge receipt of the disclosure required under California law.";
    public static final String californiaAckProvider =
            "I acknowledge receipt of the disclosure required under California law as part of my sign-up.";

    /**
     * The private constructor means the class holds only constants and is never instantiated.
     */
    private DisclosureStrings() {
    }
}
