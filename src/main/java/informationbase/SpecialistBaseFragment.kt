package informationbase

import androidx.fragment.app.Fragment

/**
 * The generated base of the specialist request's information step: a plain fragment; the step has
 * no injected members.
 */
abstract class SpecialistBaseFragment : Fragment()
