package yl

/**
 * The reviews API the request-reviews view model is built with. Its callers only hold it; no member of it is
 * called in the tree.
 */
class ActionClickListener
