/*
 * Loads and saves the member's two emergency contacts, their phone number and their relationship
 * for the booking flow. setInitData and save both call the repository, and both results land in
 * show. show copies what the server kept into the editable fields, marks the form ready and
 * recomputes whether it can be sent. updateSubmitEnabled does nothing until the first response has
 * arrived, so edits made before then leave the button unchanged.
 */
package com.drarivia.enterprisebenefits.features.buc.viewmodel

import ad.EmergencyContact
import ad.RelationshipType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.sdk.caremodules.CareSdkClient
import ng.ContactRelationship
import vf.ContactAnalyticsRepository
import vf.ContactRepository

class EmergencyContactsViewModel(
    private val analytics: ContactAnalyticsRepository,
    private val contactRepository: ContactRepository,
    private val clientRepository: CareSdkClient,
) : ViewModel() {
    var contact1: EmergencyContact = EmergencyContact()
    var contact2: EmergencyContact = EmergencyContact()
    var phoneNumber: String = ""
    /**
     * Holds an empty booking until setInitData replaces it.
     */
    var bucInput: BucInputObject? = BucInputObject()
    /**
     * Starts as PARENT and is replaced only by a non-null relationship from the server.
     */
    var selectedRelationship: RelationshipType? = RelationshipType.PARENT

    private val relationshipLiveData = MutableLiveData<Any>()
    val relationshipLiveDataView: LiveData<Any> = relationshipLiveData

    private val isSubmitEnabledLiveData = MutableLiveData<Boolean>()
    val isSubmitEnabledLiveDataView: LiveData<Boolean> = isSubmitEnabledLiveData

    private val isReadyLiveData = MutableLiveData<Boolean>()
    val isReadyLiveDataView: LiveData<Boolean> = isReadyLiveData

    private val phoneLiveData = MutableLiveData<Any>()
    val phoneLiveDataView: LiveData<Any> = phoneLiveData

    private val contactLiveData = MutableLiveData<Any>()
    val contactLiveDataView: LiveData<Any> = contactLiveData

    /**
     * Builds the default repositories and takes the SDK client singleton.
     */
    constructor() : this(ContactAnalyticsRepository(), ContactRepository(), CareSdkClient.singleton())

    private val isSavedLiveData = MutableLiveData<Boolean>()
    val isSavedLiveDataView: LiveData<Boolean> = isSavedLiveData

    private val isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveDataView: LiveData<Boolean> = isLoadingLiveData

    /** The server's message when the contacts can't be loaded or kept; null once they are. */
    private val errorLiveData = MutableLiveData<String?>()
    val errorLiveDataView: LiveData<String?> = errorLiveData

    /** The contacts as the server keeps them, told once they are loaded. */
    private val contactsLiveData = MutableLiveData<List<EmergencyContact>>()
    val contactsLiveDataView: LiveData<List<EmergencyContact>> = contactsLiveData

    /** Takes the booking and loads the contacts kept; the form can be sent once they are in. */
    fun setInitData(input: BucInputObject) {
        bucInput = input
        isLoadingLiveData.value = true
        // show runs for success and failure alike.
        contactRepository.load { kept, error -> show(kept, error) }
    }

    /** Sends the two contacts with the member's phone and relationship; saved once the server kept them. */
    fun save() {
        isLoadingLiveData.value = true
        // The contacts are sent in order, contact1 first, which is the same order show reads them
        // back in.
        contactRepository.save(listOf(contact1, contact2), phoneNumber, selectedRelationship) { kept, error ->
            show(kept, error)
            // Saved is signalled only when the server returns the kept contacts, after show has
            // already refreshed the fields.
            if (kept != null) isSavedLiveData.value = true
        }
    }

    private fun show(kept: ContactRepository.Contacts?, error: String?) {
        isLoadingLiveData.value = false
        // A null error clears an earlier message.
        errorLiveData.value = error
        if (kept != null) {
            // Missing entries become blank contacts, so fewer than two kept contacts leave the
            // rest empty and the form not sendable. Entries past the second don't reach the
            // fields.
            contact1 = kept.contacts.getOrNull(0) ?: EmergencyContact()
            contact2 = kept.contacts.getOrNull(1) ?: EmergencyContact()
            // An empty phone from the server keeps what was typed.
            if (kept.phoneNumber.isNotEmpty()) phoneNumber = kept.phoneNumber
            kept.relationship?.let { selectedRelationship = it }
            contactsLiveData.value = kept.contacts
        }
        // Set even after a failure, so the form becomes editable and checks what it has.
        isReadyLiveData.value = true
        updateSubmitEnabled()
    }

    private fun toContactRelationship(type: RelationshipType): ContactRelationship {
        // Maps each RelationshipType to its ContactRelationship one for one. Used as an
        // expression, the when must cover every value, so a new RelationshipType needs a branch
        // here.
        return when (type) {
            RelationshipType.PARENT -> ContactRelationship.PARENT
            RelationshipType.GRANDPARENT -> ContactRelationship.GRANDPARENT
            RelationshipType.FRIEND -> ContactRelationship.FRIEND
            RelationshipType.RELATIVE -> ContactRelationship.RELATIVE
            RelationshipType.OTHER -> ContactRelationship.OTHER
        }
    }

    companion object {
        fun formatPhone(phone: String): String {
            // Splits after the third and sixth characters, so "1234567890" gives "123-456-7890".
            // Six characters or fewer give an empty string.
            if (phone.length > 6) {
                return phone.substring(0, 3) + '-' + phone.substring(3, 6) + '-' + phone.substring(6)
            }
            return ""
        }
    }

    fun updateSubmitEnabled() {
        if (isReadyLiveDataView.value == true) {
            // Lengths count characters, so each phone must be exactly 10 characters and a dashed
            // 12-character number fails. Names only need to be non-empty.
            val valid = phoneNumber.length == 10 &&
                    selectedRelationship != null &&
                    contact1.relationship != null &&
                    contact1.firstName.length > 0 &&
                    contact1.lastName.length > 0 &&
                    contact1.phoneNumber.length == 10 &&
                    contact2.relationship != null &&
                    contact2.firstName.length > 0 &&
                    contact2.lastName.length > 0 &&
                    contact2.phoneNumber.length == 10
            isSubmitEnabledLiveData.setValue(valid)
        }
    }
}
