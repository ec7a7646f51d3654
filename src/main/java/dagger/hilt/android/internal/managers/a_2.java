package dagger.hilt.android.internal.managers;

/**
 * Marker the retained component manager carries; the hand-kept component declares no member of it.
 */
public interface a_2 {
}
