package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import care.model.PetServiceType
import care.model.ProviderProfile
import network.CareRequestGroup
import repositories.ServiceRepository

/**
 * The pet-services pop-over's data: it sends the services picked for the pets of petType, showing loading meanwhile,
 * and reports either that the selection is done or the server's message.
 */
class PetServicesViewModel(private val repository: ServiceRepository) : ViewModel() {
    var petType: String = ""
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val selectionDone = MutableLiveData<Boolean>()

    fun submit(fragment: Fragment, profile: ProviderProfile, selected: List<PetServiceType>, group: CareRequestGroup?) {
        isLoading.value = true
        repository.savePetServices(petType, selected) { error ->
            isLoading.value = false
            if (error == null) {
                selectionDone.value = true
            } else {
                errorMessage.value = error
            }
        }
    }
}
