package cc;

import ci.a_2;
import ci.b_2;
import ci.c_2;

/**
 * Stand-in for LaunchDarkly's logging Logs.level(adapter, level) (the SDK is not served here): the
 * channels of the wrapped adapter, with messages below the level dropped.
 */
public final class d_2 implements b_2 {
    final b_2 adapter;
    final c_2 level;

    public d_2(b_2 adapter, c_2 level) {
        this.adapter = adapter;
        this.level = level;
    }

    @Override
    public a_2 a(String name) {
        final a_2 inner = adapter.a(name);
        return new a_2(name, level) {
            @Override
            public void b(c_2 l, String format, Object arg) {
                if (l.ordinal() >= level.ordinal()) {
                    inner.b(l, format, arg);
                }
            }
        };
    }
}
