package g.a.a.a0.i

/** Marks a community result's field that is not kept with the result; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class Transient
