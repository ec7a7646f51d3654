/*
 * Three member roles, NONE, SEEKER and PROVIDER, with no extra data.
 */
package app.member;

public enum MemberType {
    NONE,
    SEEKER,
    PROVIDER
}
