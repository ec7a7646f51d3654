package benefitshome

import android.content.Intent
import android.view.View
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseArticlesSubPageActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseLifeMartSubPageActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseSpecializedSubPageActivity
import com.drarivia.enterprisebenefits.features.buc.WhatTypeOfBucActivity
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity
import com.drarivia.enterprisebenefits.features.specialist.main.SpecialistMainActivity

/**
 * The benefits hub's click handler; [index] picks the action: 0 is the back arrow, which closes the hub; the cards
 * open the benefits' screens that nothing else in the tree starts (which card opens which is named nowhere in the
 * tree: taken from the cards' order): 1 backup care (its kind of care), 2 the reimbursement claims, 3 a specialist's
 * help, 4 the articles, 5 the specialised support, 6 LifeMart, each page with the employer's benefits; 7 opens
 * nothing (its card is not shown).
 */
class ActionClickListener(private val activity: BaseBenefitsActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val benefits = activity.benefitsViewModel.benefits
        fun open(page: Class<*>) =
            activity.startActivity(Intent(activity, page).putExtra(BenefitsModulesModel::class.java.simpleName, benefits))
        when (index) {
            0 -> activity.finish()
            1 -> open(WhatTypeOfBucActivity::class.java)
            2 -> open(ClaimsListActivity::class.java)
            3 -> open(SpecialistMainActivity::class.java)
            4 -> open(EnterpriseArticlesSubPageActivity::class.java)
            5 -> open(EnterpriseSpecializedSubPageActivity::class.java)
            6 -> open(EnterpriseLifeMartSubPageActivity::class.java)
            7 -> Unit
            else -> throw IllegalArgumentException("No benefits action $index")
        }
    }
}
