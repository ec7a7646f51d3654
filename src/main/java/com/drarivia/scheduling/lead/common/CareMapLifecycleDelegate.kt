package com.drarivia.scheduling.lead.common

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import java.lang.ref.WeakReference

/**
 * Hands a lead page's map view the lifecycle of its page: onCreate with the saved state, then start, resume, pause,
 * stop and destroy as the page goes through them. Both are held weakly; a collected one ends the forwarding.
 */
class CareMapLifecycleDelegate(
    private val mapView: WeakReference<MapView>,
    private val owner: WeakReference<out LifecycleOwner>,
) : DefaultLifecycleObserver {
    fun onCreate(savedInstanceState: Bundle?) {
        mapView.get()?.onCreate(savedInstanceState)
        owner.get()?.lifecycle?.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) { mapView.get()?.onStart() }

    override fun onResume(owner: LifecycleOwner) { mapView.get()?.onResume() }

    override fun onPause(owner: LifecycleOwner) { mapView.get()?.onPause() }

    override fun onStop(owner: LifecycleOwner) { mapView.get()?.onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.get()?.onDestroy()
        owner.lifecycle.removeObserver(this)
    }
}
