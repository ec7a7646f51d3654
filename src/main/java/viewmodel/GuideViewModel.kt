package viewmodel

import androidx.lifecycle.ViewModel

/** The on-the-job guide's view model, which the screen takes from its ViewModelProvider; it holds nothing yet. */
class GuideViewModel : ViewModel()
