/*
 * Holds one shared text-size converter, created once when the class loads.
 */
package app.layout;

import app.ui.resources.ActivityCompanion;

public abstract class TextSizes {
    public static final ActivityCompanion textConverter = new ActivityCompanion(4, 0);
}
