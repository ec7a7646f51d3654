package util

import java.util.Locale

/** A dollar amount with two decimals, e.g. 12.5 becomes "$12.50" (the booking screens' price format). */
fun Double.formatPrice(): String = String.format(Locale.US, "$%.2f", this)

/** A dollar amount as the order summaries show it: whole amounts without decimals ("$40"), others with two ("$40.50"). */
fun Double.formatCurrency(): String =
    if (this % 1.0 == 0.0) String.format(Locale.US, "$%.0f", this) else formatPrice()

/** A number as the order summaries show it: whole ones without decimals ("25"), others as they are ("3.5"). */
fun Double.formatDecimal(): String = if (this % 1.0 == 0.0) String.format(Locale.US, "%.0f", this) else toString()
