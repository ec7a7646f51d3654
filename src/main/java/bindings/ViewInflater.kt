package bindings

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import searchres.SearchIds

/** The search filter screen's views, bound by their index in its id table (SearchIds.bound). */
object ViewInflater {
    @JvmStatic
    fun <V : View> bindView(activity: Activity, index: Int): ReadOnlyProperty<Any?, V> =
        object : ReadOnlyProperty<Any?, V> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): V = activity.findViewById(SearchIds.bound[index])
        }
}
