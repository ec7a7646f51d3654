package rj

/** The paid-basic intro's presenter, as its component provides it; the screen keeps it. */
class PaidBasicPresenter
