package helpers

/** The sitter request's helper over the family's children; the request screen keeps a field of it and calls nothing on it. */
class ChildrenHelper
