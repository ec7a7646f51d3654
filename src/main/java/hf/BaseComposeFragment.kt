package hf

import androidx.fragment.app.Fragment

/** The generated base of the specialist request's confirmation step: a plain fragment; the step has no injected members. */
abstract class BaseComposeFragment : Fragment()
