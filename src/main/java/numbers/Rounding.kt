package numbers

import kotlin.math.ceil

/** The whole number at or above this one: 3.5 hours counts as 4. */
fun Double.roundUp(): Int = ceil(this).toInt()
