package repository

import javax.inject.Inject

/**
 * The data source the "what day and time" step's view model is built with. Its callers only hold it; no member of it
 * is called in the tree.
 */
class WhatDayAndTimeRepository @Inject constructor()
