package app.main.core.data.petcare;

import java.io.Serializable;

import com.drarivia.enrollment.core.provider.petcare.DogCareServices;

/**
 * A caregiver's pet-care profile as the pet-care take-over reads it (provider/profile, its additionalPetProfileInfo):
 * the caregiver's id and the pet-care details the sign-up's steps edit; null details for a caregiver without any.
 */
public class ProviderProfile implements Serializable {
    public long providerId;
    public DogCareServices petCareDetails;
}
