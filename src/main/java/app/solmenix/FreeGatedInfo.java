package app.solmenix;

/** One child entry of the children screen, as its combiner checks them: a valid one or one in error. */
public abstract class FreeGatedInfo {
}
