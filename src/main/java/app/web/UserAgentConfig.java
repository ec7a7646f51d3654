package app.web;

import app.ui.TaskFunction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The web views' user agent before the app's own tag is added to it (TaskFunction kind 6 adds the
 * version, build and user-type tag, once, into template). The first one made is kept in instance.
 */
public final class UserAgentConfig {
    public static UserAgentConfig instance;
    public final String baseUserAgent;
    @SuppressWarnings("unchecked")
    public final Lazy<String> template = LazyKt.lazy((Function0<String>) (Function0) new TaskFunction(this, 6));

    public UserAgentConfig(String baseUserAgent) {
        this.baseUserAgent = baseUserAgent;
    }
}
