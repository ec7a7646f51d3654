package specialistrecipient

import androidx.fragment.app.Fragment

/** The generated base of the specialist request's recipient step: a plain fragment; the step has no injected members. */
abstract class RecipientBaseFragment : Fragment()
