package dayservice

/** The day-care lead form's service; the form calls none of its members yet. */
class DayCareService
