/*
 * Constructing with a PlatformApp makes sure the app is started; the no-argument form does
 * nothing.
 */
package app.links;

import platform.PlatformApp;

public final class Bootstrap {

    public Bootstrap(PlatformApp app) {
        app.ensureStarted();
    }

    public Bootstrap() {}

}
