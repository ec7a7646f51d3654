package com.drarivia.android.careview

import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The host's surface view as a device has it: its holder always holds a Surface, not valid until a window gives it
 * one. Robolectric's holder answers none, which no device does, so a view that asks its surface whether it is valid
 * (the ruler slider, when its delayed value comes) would fail in the host alone.
 */
@Implements(SurfaceView::class)
class HostSurfaceView : ShadowSurfaceView() {
    private val surfaceHolder = object : FakeSurfaceHolder() {
        private val surface = Surface()

        override fun getSurface(): Surface = surface
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = surfaceHolder
}
