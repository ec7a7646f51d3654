package coordinator

/** Steers the day-care lead flow between its screens; the form calls none of its members yet. */
class DayCareCoordinator
