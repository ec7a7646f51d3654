/*
 * Exposes a shared singleton and one shared PlatformHelper through static fields.
 */
package app.util;

import app.hoopla.PlatformHelper;

public final class Defaults implements BaseDefaults {
    public static final Defaults instance = new Defaults();
    public static final PlatformHelper clock = new PlatformHelper();
}
