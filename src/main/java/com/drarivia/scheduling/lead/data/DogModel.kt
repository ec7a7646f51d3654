/*
 * Describes a dog as a pet with breed, name, age group and size group.
 */
package com.drarivia.scheduling.lead.data

import care.model.DogAgeGroup as DogAge
import care.model.DogSizeGroup as DogSize

class DogModel(override val breed: String, val dogAge: DogAge, override val name: String, val size: DogSize) : PetModel(breed, name)
