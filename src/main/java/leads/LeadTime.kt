package leads

/** How far ahead a sitter request must start: the reduced booking window's 6 hours or the standard 24. */
sealed class LeadTimeVariant

object ShortLeadTime : LeadTimeVariant()

object StandardLeadTime : LeadTimeVariant()
