package font;

/**
 * Role of a platform typeface loader (the API 28+ one or the older one, picked by
 * PositionChangedListener kind 7); the loading itself is MultiKindHelper.createTypeface and
 * createTypefaceForStyle.
 */
public interface FontResolver {
}
