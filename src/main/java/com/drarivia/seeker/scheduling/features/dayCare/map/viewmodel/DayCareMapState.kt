package com.drarivia.seeker.scheduling.features.dayCare.map.viewmodel

/** What the centres' map shows; the map screen reads none of its parts yet. */
class DayCareMapState
