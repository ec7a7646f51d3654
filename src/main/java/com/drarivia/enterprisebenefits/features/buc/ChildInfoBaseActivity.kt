package com.drarivia.enterprisebenefits.features.buc

import android.content.Context
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.features.reimburse.who.add.ReimburseWhoAddActivity

/** Where a child's details are filled in. */
object ChildInfoBaseActivity {

    /** The screen for [child]'s details: the enterprise "add a child" form. */
    fun getDestinationActivity(child: EnterpriseChildObject?, context: Context): Class<*> = ReimburseWhoAddActivity::class.java
}
