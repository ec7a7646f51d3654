package faqsbase

import androidx.fragment.app.Fragment

/** The generated base of the specialist request's FAQs step: a plain fragment; the step has no injected members. */
abstract class LeadsDetailsDialog : Fragment()
