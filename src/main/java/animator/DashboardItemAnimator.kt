package animator

import androidx.recyclerview.widget.DefaultItemAnimator
import com.drarivia.dashboard.DashboardModuleViewCallback

/** The dashboard list's animator: the default one, made with the dashboard's callback. */
class DashboardItemAnimator(val callback: DashboardModuleViewCallback) : DefaultItemAnimator()
