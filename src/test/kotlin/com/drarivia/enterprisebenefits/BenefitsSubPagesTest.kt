package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.benefits.EnterpriseBenefitsActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseArticlesSubPageActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseSpecializedSubPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.SpecialistRoutes

/**
 * The benefits hub (opened by its Intent; nothing in the tree starts it) loads the employer's benefits from the
 * server and shows the cards they hold; the articles card opens the articles sub-page with them. The hub's
 * articles and specialised-support sub-pages: each shows only what the employer's benefits hold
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

    @Test fun hubShowsTheEmployersBenefitsAndOpensTheArticles() {
        val server = startBackend()
        val prefs = app.resources.CareBaseApplication.getPreferences()
        val key = "enterpriseClientName" + (app.member.SessionState.getInstance() as app.member.SessionState).memberId
        try {
            SpecialistRoutes.of(server.state()).benefits["Acme"] = com.google.gson.JsonObject().apply { addProperty("legalArticle", true) }
            prefs.edit().putString(key, "Acme").commit()
            val hub = Robolectric.buildActivity(EnterpriseBenefitsActivity::class.java).setup().get()
            idleUntil { hub.findViewById<View>(R.id.cl_benefit_j).visibility == View.VISIBLE }
            assertEquals(listOf(R.id.cl_benefit_b, R.id.cl_benefit_c, R.id.cl_benefit_j, R.id.cl_benefit_k),
                shown(hub, listOf(R.id.cl_benefit_b, R.id.cl_benefit_c, R.id.cl_benefit_h, R.id.cl_benefit_j, R.id.cl_benefit_i,
                    R.id.cl_benefit_k, R.id.cl_benefit_l)))
            hub.findViewById<View>(R.id.cl_benefit_j).performClick()
            val articles = shadowOf(hub).nextStartedActivity
            assertEquals(EnterpriseArticlesSubPageActivity::class.java.name, articles.component?.className)
            val page = Robolectric.buildActivity(EnterpriseArticlesSubPageActivity::class.java, articles).setup().get()
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_legal).visibility)
            assertEquals(View.GONE, page.findViewById<View>(R.id.btn_pet).visibility)
        } finally {
            prefs.edit().remove(key).commit()
            server.stop()
        }
    }
}
