package specialistmain

import androidx.fragment.app.Fragment

/** The generated base of the specialist request's first step: a plain fragment; the step has no injected members. */
abstract class BaseFragment : Fragment()
