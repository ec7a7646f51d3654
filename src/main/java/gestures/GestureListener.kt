package gestures

/**
 * The specialist-request data source the FAQ and contact view models are built with. Its callers only hold it; no
 * member of it is called in the tree.
 */
class GestureListener
