package cache;

/**
 * The cache object that PositionChangedListener holds for the kinds without a target of their own
 * (its int constructor); getResourceCache hands it out.
 */
public final class ResourceCache {
}
