package listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * Moves a screen's steps where its view model says (kind 16: the Hoopla booking's slot selection, whose
 * nav host is [target]).
 */
class NavigationObserver(private val target: Fragment, private val kind: Int, private val owner: Any) :
    Observer<NavDirections> {
    override fun onChanged(value: NavDirections) {
        NavHostFragment.findNavController(target).navigate(value)
    }
}
