package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseArticlesSubPageActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseSpecializedSubPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The benefits hub's articles and specialised-support sub-pages: each shows only what the employer's benefits hold
 * (the model it is opened with), and its back arrow closes it.
 */
@RunWith(HostRunner::class)
class BenefitsSubPagesTest {
    private val intent = Intent().putExtra(
        BenefitsModulesModel::class.simpleName,
        BenefitsModulesModel(petArticle = true, fianceArticle = true, tutoringSolution = true)
    )

    private fun shown(page: android.app.Activity, ids: List<Int>) =
        ids.filter { page.findViewById<View>(it).visibility == View.VISIBLE }

    @Test fun articlesPageShowsTheEmployersTopics() {
        val page = Robolectric.buildActivity(EnterpriseArticlesSubPageActivity::class.java, intent).setup().get()
        val topics = listOf(R.id.btn_emotional, R.id.btn_career, R.id.btn_wellness, R.id.btn_travel, R.id.btn_finance,
            R.id.btn_legal, R.id.btn_parenting, R.id.btn_house, R.id.btn_senior, R.id.btn_education, R.id.btn_pet)
        assertEquals(listOf(R.id.btn_finance, R.id.btn_pet), shown(page, topics))
        page.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test fun specializedPageShowsTheEmployersSolutions() {
        val page = Robolectric.buildActivity(EnterpriseSpecializedSubPageActivity::class.java, intent).setup().get()
        val solutions = listOf(R.id.cl_breastfeeding, R.id.cl_tutoring, R.id.cl_mental, R.id.cl_college, R.id.cl_family, R.id.cl_tax)
        assertEquals(listOf(R.id.cl_tutoring), shown(page, solutions))
        page.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }
}
