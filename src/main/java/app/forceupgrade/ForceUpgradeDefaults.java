/*
 * JSON object with androidProvider and androidSeeker both set to "0", the value
 * ForceUpgradeCheckSuspend treats as no enforced upgrade.
 */
package app.forceupgrade;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ForceUpgradeDefaults {
  @NotNull
  public static final JSONObject DEFAULTS;

  static {
    try {
      DEFAULTS = new JSONObject()
          .put("androidProvider", "0")
          .put("androidSeeker", "0");
    } catch (Throwable thrown) {
      // rethrow always throws, so this outer throw is never reached; it only lets the initializer
      // end without assigning DEFAULTS.
      throw rethrow(thrown);
    }
  }

  // Rethrows the checked exception unchanged, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
