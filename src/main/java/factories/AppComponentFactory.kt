package factories

import android.content.Context

/** The app-wide helpers of the application a context belongs to. */
object AppComponentFactory {
    fun create(context: Context): app.AppComponent.Graph = (context.applicationContext as app.AppComponent).modules()
}
