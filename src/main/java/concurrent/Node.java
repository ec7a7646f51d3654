package concurrent;

/**
 * A waiter in a future's list of waiting threads, as the future's atomic helper (the abstract
 * methods of com.bumptech.glide.d_2) names it.
 */
public final class Node {
}
