package re

import com.drarivia.enterprisebenefits.domain.models.ReimbursePetModel

/** The pets as the "edit pets" screen holds them. */
class PetListState(val pets: List<ReimbursePetModel>) : List<ReimbursePetModel> by pets
