package availability

/** A layout manager whose list settles on one item after a fling or a drag (SnappyLayoutManager). */
interface SnappyLayout
