package com.drarivia.scheduling.ui.widgets

/** A pet's age or size group as the care-for details show it: PUPPIES reads "Puppies", LARGE "Large". */
fun Enum<*>.toDisplayString(): String = name.lowercase().replaceFirstChar { it.uppercase() }
