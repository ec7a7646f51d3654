package hq;

/**
 * The card list of a member's credit card profiles (CreditCardProfiles.profiles); nothing in the tree reads its
 * content.
 */
public final class CreditCardProfileList {
}
