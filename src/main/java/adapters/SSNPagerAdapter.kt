package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.Vector

/** The SSN capture screen's pages, in the order the screen added them. */
class SSNPagerAdapter(manager: FragmentManager, private val fragments: Vector<Any>) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position] as Fragment
}
