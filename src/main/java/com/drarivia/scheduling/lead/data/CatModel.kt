/*
 * Describes a cat as a pet with breed, name and age.
 */
package com.drarivia.scheduling.lead.data

import no.CatAge

class CatModel(override val breed: String, val catAge: CatAge, override val name: String) : PetModel(breed, name)
