package app.member;

/**
 * The type whose constructor overload picks SessionUpdateHandler's "updatePetCareProfile" mode;
 * it declares no members of its own.
 */
public interface SessionCallback {
}
