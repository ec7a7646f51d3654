/*
 * Builds a component around a view; inject then gives the activity a new presenter made from that
 * view. The builder's view() must be called before build().
 */
package app.main.enrollment

import com.drarivia.core.TypeOfCareSelectorContract
import com.drarivia.core.TypeOfCareSelectorPresenter
import com.drarivia.enrollment.TypeOfCareSelectorActivity

/** Hands the type-of-care choice its presenter, made for the screen it acts on (ActivityInterceptor's builder). */
class TypeOfCareSelectorComponent(private val view: TypeOfCareSelectorContract.View) {
    fun inject(activity: TypeOfCareSelectorActivity) {
        activity.typeOfCareSelectorPresenter = TypeOfCareSelectorPresenter(view)
    }

    class Builder {
        private var view: TypeOfCareSelectorContract.View? = null

        fun view(view: TypeOfCareSelectorContract.View): Builder {
            this.view = view
            return this
        }

        /**
         * If view() was never called, the stored view is still null and the !! throws
         * NullPointerException here.
         */
        fun build(): TypeOfCareSelectorComponent = TypeOfCareSelectorComponent(view!!)
    }
}
