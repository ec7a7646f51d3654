package md

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import com.drarivia.enterprisebenefits.features.claims.ClaimsListFragment

/**
 * What the claims list does with its view model's values, by [kind]: 0 the claims, one row each
 * (a tap opens the claim's details), or the empty text when there are none; 1 an error message.
 */
class ActionClickListener(private val fragment: ClaimsListFragment, private val kind: Int) {

    fun onAction(value: Any?) {
        val root = fragment.view ?: return
        when (kind) {
            0 -> {
                val claims = (value as? List<*>)?.filterIsInstance<ClaimModel>() ?: return
                val list = root.findViewById<android.view.ViewGroup>(R.id.claims_list)
                list.removeAllViews()
                for (claim in claims) {
                    val row = LayoutInflater.from(list.context).inflate(R.layout.claims_list_item, list, false)
                    row.findViewById<TextView>(R.id.title_text).text = claim.name
                    row.findViewById<TextView>(R.id.status_text).text = claim.status.name
                    row.setOnClickListener { ClaimsListFragment.openClaimDetail(fragment, claim) }
                    list.addView(row)
                }
                root.findViewById<View>(R.id.empty_text).visibility = if (claims.isEmpty()) View.VISIBLE else View.GONE
            }
            1 -> {
                val error = root.findViewById<TextView>(R.id.error_text)
                error.text = value as? String
                error.visibility = if (value == null) View.GONE else View.VISIBLE
            }
        }
    }
}
