package sharedetails

import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.OffsetTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import jobdetails.ShareDetailsMode
import jobdetails.ShareDetailsState
import jobdetails.ValueRange
import jobdetails.WhenDoYouNeedCare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The "share a few more details" step: initialize() starts it from the enrollment's choice (0 recurring, else one
 * time) with tomorrow as the start date, once; the dates picked replace the start and end dates.
 */
class ShareDetailsViewModel : ViewModel() {
    private val current = MutableStateFlow<ShareDetailsState?>(null)
    val state: Flow<ShareDetailsState> = current.filterNotNull()

    fun initialize(whenDoYouNeedCareOption: Int) {
        if (current.value != null) return
        current.value = ShareDetailsState(
            ShareDetailsMode.DEFAULT,
            if (whenDoYouNeedCareOption == 0) WhenDoYouNeedCare.RECURRING else WhenDoYouNeedCare.ONE_TIME,
            FORMAT.format(LocalDate.now().plusDays(1L)), null,
            OffsetTime.of(9, 0, 0, 0, ZoneOffset.UTC), OffsetTime.of(17, 0, 0, 0, ZoneOffset.UTC),
            false, emptySet(), false, ValueRange(25, 40), ValueRange(19, 100), ValueRange(19, 24), false
        )
    }

    fun updateStartDate(date: LocalDate) {
        current.value = current.value?.copy(startDate = FORMAT.format(date))
    }

    fun updateEndDate(date: LocalDate) {
        current.value = current.value?.copy(endDate = FORMAT.format(date), hasEndDate = true)
    }

    private companion object {
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }
}
