package addprofile

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.patternlib.CareEditText
import java.util.Vector

/** The add-profile screen's pages, one fragment each, in the order of fragmentsList. */
@Suppress("DEPRECATION")
class AddProfileFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var fragmentsList: Vector<AttributePageFragment> = Vector()

    override fun getCount(): Int = fragmentsList.size

    override fun getItem(position: Int): AttributePageFragment = fragmentsList[position]

    /** The view of the page at [position]. */
    fun getPageView(position: Int): View = fragmentsList[position].requireView()

    /** Each page's first text field, or null for a page without one. */
    fun getCareEditTextList(): List<CareEditText?> = fragmentsList.map { page -> page.view?.let { firstEditText(it) } }

    private fun firstEditText(view: View): CareEditText? = when (view) {
        is CareEditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }
}
