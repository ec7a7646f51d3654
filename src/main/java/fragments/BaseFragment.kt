package fragments

/** The screens' plain fragment base, under the name the day-care steps import it by. */
typealias BaseFragment = md.BaseFragment
