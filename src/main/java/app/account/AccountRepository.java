package app.account;

/**
 * The account repository the application component hands to the account view model (SwitchingProvider
 * case 4); its callers use no members yet.
 */
public final class AccountRepository {
}
