package care.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a pet-care provider cares for: the animals and the pet services of its pet profile. */
public final class ProviderPetCareDetails implements Serializable {
    public final List<AnimalType> petTypes;
    public final List<PetServiceType> petCareServices;

    public ProviderPetCareDetails(List<AnimalType> petTypes, List<PetServiceType> petCareServices) {
        this.petTypes = new ArrayList<>(petTypes);
        this.petCareServices = new ArrayList<>(petCareServices);
    }

    /** The pet services, as the experience card and the services pop-over read them. */
    public ArrayList<PetServiceType> getServices() {
        return (ArrayList<PetServiceType>) petCareServices;
    }
}
