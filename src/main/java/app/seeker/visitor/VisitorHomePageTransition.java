package app.seeker.visitor;

import app.ui.resources.ContentHost;

import g.m_2;

import res.Layouts;

/**
 * Supplies only the over and under layouts; every other hook does nothing or returns 0.
 */
public final class VisitorHomePageTransition extends ContentHost {
    @Override
    public final void a(m_2 host, float offset) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final void f() {
    }

    @Override
    public final int g() {
        return Layouts.activity_visitor_home_over;
    }

    @Override
    public final void i() {
    }

    @Override
    public final int j() {
        return 0;
    }

    @Override
    public final void k() {
    }

    @Override
    public final int l() {
        return Layouts.activity_visitor_home_under;
    }
}
