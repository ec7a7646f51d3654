/*
 * Three route constants for chat pairings; the enum carries no fields or methods.
 */
package analytics3;

public enum ChatRoute {
    SEEKER_TO_SEEKER,
    SEEKER_TO_PROVIDER,
    PROVIDER_TO_PROVIDER;
}
