package md

import androidx.fragment.app.Fragment

/**
 * The base of the enterprise-benefits fragments: a plain AndroidX fragment.
 */
open class BaseFragment : Fragment()
