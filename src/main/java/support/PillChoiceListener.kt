package support

import android.view.View
import com.drarivia.reviews.submit.SubmitReviewActivity
import com.drarivia.sdk.caremodules.ProviderRelation

/** The Hoopla review form's pills, by kind: 0 how the reviewer knows the provider, 1 one of the provider's care types. */
class PillChoiceListener(private val activity: SubmitReviewActivity, private val kind: Int) : (String, Boolean, View) -> Unit {
    override fun invoke(key: String, selected: Boolean, view: View) {
        if (kind == 0) {
            val relation = ProviderRelation.values().firstOrNull { it.value1 == key }
            activity.providerRelation = if (selected) relation else null
            if (selected && relation != null) activity.updateRelationSection(relation)
        } else if (selected) {
            activity.selectedServices.add(key)
        } else {
            activity.selectedServices.remove(key)
        }
        activity.setSubmitEnabled(true)
    }
}
