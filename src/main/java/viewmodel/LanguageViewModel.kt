package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import wh.ExperienceEditMode
import wh.LanguagesEditModel

/** The languages the profile's languages edit offers: [loadLanguages] hands on the labels of all the languages. */
class LanguageViewModel : ViewModel() {
    val languagesLiveData = MutableLiveData<List<String>>()

    fun loadLanguages(languages: List<*>) {
        languagesLiveData.value = LanguagesEditModel(languages, ExperienceEditMode.EDIT).items()
    }
}
