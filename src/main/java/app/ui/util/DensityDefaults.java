/*
 * Exposes one shared ActivityCompanion, built with arguments 3 and 0, as a static constant.
 */
package app.ui.util;

import app.ui.resources.ActivityCompanion;

public abstract class DensityDefaults {
    public static final ActivityCompanion converter = new ActivityCompanion(3, 0);
}
