package app.attributes

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.databinding.AddButtonBinding
import app.res.ViewIds
import app.ui.resources.GuidelinesBaseFragment
import java.time.LocalDate

/**
 * Bottom sheet holding the date selector: its save button posts the chosen range to
 * [selectedDateRange], its close button only closes; each reports a named [screenEvent].
 */
class DateSelectorFragment : GuidelinesBaseFragment() {
    @JvmField val selectedDateRange = MutableLiveData<Pair<LocalDate?, LocalDate?>>()
    @JvmField val screenEvent = MutableLiveData<String>()
    lateinit var binding: AddButtonBinding

    override fun createView(li: LayoutInflater, linearLayout: FrameLayout): View {
        binding = AddButtonBinding.inflate(li, linearLayout, false)
        return binding.root
    }

    override fun setupActions(linearLayout: FrameLayout) {
        binding.saveButton.setOnClickListener(DateSelectorClickListener(this, 0))
        binding.dateSelector.findViewById<ImageView>(ViewIds.close)?.setOnClickListener(DateSelectorClickListener(this, 1))
    }
}
