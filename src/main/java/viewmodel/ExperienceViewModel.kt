package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import care.model.PetServiceType
import care.model.ProviderProfile
import network.CareRequestGroup
import repositories.ServiceRepository

/**
 * The pet-care experience pop-over's data: it saves the pet services picked for the animals of animalType, showing
 * loading meanwhile, and reports either that they are saved or the server's message.
 */
class ExperienceViewModel(private val repository: ServiceRepository) : ViewModel() {
    var animalType: String = "all"
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val saved = MutableLiveData<Boolean>()

    fun saveExperience(fragment: Fragment, profile: ProviderProfile, selected: List<PetServiceType>, group: CareRequestGroup?) {
        loading.value = true
        repository.savePetServices(animalType, selected) { error ->
            loading.value = false
            if (error == null) {
                saved.value = true
            } else {
                errorMessage.value = error
            }
        }
    }
}
