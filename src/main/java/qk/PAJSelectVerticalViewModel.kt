package qk

import androidx.lifecycle.ViewModel

/** The post-a-job vertical step's view model; the step keeps nothing of its own yet. */
class PAJSelectVerticalViewModel : ViewModel()
