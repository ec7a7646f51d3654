package screens

import androidx.lifecycle.ViewModelProvider
import com.drarivia.safety.hoopla.bgc.HooplaBgcInformationActivity
import models.DayEventSlot

/** The Hoopla background check information step's view model, kept by the screen. */
class UpgradeTypeSwitchMap(private val activity: HooplaBgcInformationActivity) : () -> DayEventSlot {
    override fun invoke(): DayEventSlot = ViewModelProvider(activity)[DayEventSlot::class.java]
}
