package com.drarivia.enterprisebenefits.domain.models.reimburse

/** The kind of pet a pet-care reimbursement is for; its name is what the add-pet screen sends. */
enum class ReimbursePetType {
    DOG,
    CAT,
    OTHER
}
