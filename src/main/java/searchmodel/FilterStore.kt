package searchmodel

/** The caregiver search filters' store, made as the screen opens. */
class FilterStore
