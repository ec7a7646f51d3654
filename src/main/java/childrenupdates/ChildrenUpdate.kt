package childrenupdates

import android.os.Bundle
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse

/**
 * The edit-children screen's children as one update: as its errors, none (the view model checks each child itself);
 * as its entries, the bundle the screen returns, the children under EnterpriseChildrenResponse's qualified name.
 */
class ChildrenUpdate(val children: List<EnterpriseChildObject>) : AbstractMap<String, String?>() {
    override val entries: Set<Map.Entry<String, String?>> = emptySet()

    val bundle: Bundle
        get() = Bundle().apply {
            putParcelable(EnterpriseChildrenResponse::class.qualifiedName, EnterpriseChildrenResponse(ArrayList(children)))
        }
}

/** The bundle of an entries value, which the edit-children screen sets to a [ChildrenUpdate]. */
val Any.bundle: Bundle
    get() = (this as ChildrenUpdate).bundle
