package app.core.community.model.badge;

/**
 * A community member's badge as the API sends it in a user's "badge" key. Nothing reads its
 * contents yet, so it has no fields and the JSON adapter skips the keys inside.
 */
public class Badge {
}
