/*
 * Class loading builds one AvatarCompanion with arguments 6 and 0 and keeps no reference to it;
 * this runs once per class load.
 */
package network;

import app.ui.resources.AvatarCompanion;

public final class ConfigHolder {
    static {
        new AvatarCompanion(6, 0);
    }
}
