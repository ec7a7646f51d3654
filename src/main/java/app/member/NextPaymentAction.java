/*
 * Actions for nextPaymentDateAction; MemberProfile matches that string with valueOf.
 */
package app.member;

public enum NextPaymentAction {
    AutoRenew,
    Downgrade,
    CloseAccount,
    Snooze,
    Upgrade,
    PaidBasic;
}
