package ro

import android.app.Activity
import androidx.core.content.IntentCompat
import com.drarivia.sdk.experience.SchedulerInterface

/** Where the sitter request came from, as the preview passed it ("otc_source"); Normal when it didn't. */
class OtcSourceRequestSent(private val activity: Activity) : () -> SchedulerInterface.OTCSource {
    override fun invoke(): SchedulerInterface.OTCSource =
        IntentCompat.getParcelableExtra(activity.intent, "otc_source", SchedulerInterface.OTCSource::class.java)
            ?: SchedulerInterface.OTCSource.Normal
}
