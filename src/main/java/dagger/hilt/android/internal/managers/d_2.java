package dagger.hilt.android.internal.managers;

/**
 * Marker the singleton component carries for the retained-component builder entry point; the
 * hand-kept component declares no member of it.
 */
public interface d_2 {
}
