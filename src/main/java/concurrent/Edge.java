package concurrent;

/**
 * A listener in a future's list of completion listeners, as the future's atomic helper (the
 * abstract methods of com.bumptech.glide.d_2) names it.
 */
public final class Edge {
}
