package g.a.c.p;

/**
 * The community feature as the experience provides it. Its presence is what lets the bottom bar
 * open the post composer and reuse the community tabs' fragments; an experience without
 * community has none.
 */
public class CommunityModule {
}
