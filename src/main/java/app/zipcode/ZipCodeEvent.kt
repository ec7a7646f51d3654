package app.zipcode

/**
 * Event of the "where do you need care" zip-code screen: sent each time its input flow emits.
 */
class ZipCodeEvent
