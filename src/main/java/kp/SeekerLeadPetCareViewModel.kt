package kp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The seeker's pet-care lead: its navigation and saved state; `event` tells the screen the lead is done with. */
class SeekerLeadPetCareViewModel(
    val navigationHelper: NavigationHelper,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val done = MutableLiveData<Unit>()
    val event: LiveData<Unit> = done
}
