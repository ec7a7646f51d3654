package viewmodel

/** The CareCheck flow as its introduction is handed it from the graph; the introduction only holds it. */
class CareCheckFlow
