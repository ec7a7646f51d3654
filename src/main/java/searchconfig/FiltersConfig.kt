package searchconfig

/** The caregiver search filters' configuration, made once the screen first reads it. */
class FiltersConfig
