/*
 * Checks that the benefits hub and three of its pages show only what the employer's benefits turn
 * on. The test stores three benefit flags on a stub backend, then opens the hub through openHub.
 * It compares the visible card and button ids against the expected lists, opening each page from
 * the hub and closing it with its back arrow.
 */
package com.drarivia.enterprisebenefits

import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseArticlesSubPageActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseLifeMartSubPageActivity
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseSpecializedSubPageActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The benefits hub (opened by enterprise enrollment's benefits button) loads the employer's benefits from the server
 * and shows the cards they hold; the articles, specialised-support and LifeMart cards open their pages, each showing
 * only what the employer's benefits hold, and each page's back arrow closes it.
 */
@RunWith(HostRunner::class)
class BenefitsSubPagesTest {
    /**
     * Keeps, in the order given, the ids whose views are VISIBLE; GONE and INVISIBLE views both
     * drop out, and the order matters to assertEquals.
     */
    private fun shown(page: android.app.Activity, ids: List<Int>) =
        ids.filter { page.findViewById<View>(it).visibility == View.VISIBLE }

    @Test fun hubShowsTheEmployersBenefitsAndOpensTheirPages() {
        val server = startBackend()
        try {
            // Only these three flags are set true; every other benefit is absent from the stored
            // JSON.
            val benefits = JsonObject().apply { listOf("legalArticle", "petArticle", "tutoringSolution").forEach { addProperty(it, true) } }
            val hub = openHub(server, benefits)
            // With these flags, cards h and l must stay hidden while the other five show.
            assertEquals(listOf(R.id.cl_benefit_b, R.id.cl_benefit_c, R.id.cl_benefit_j, R.id.cl_benefit_i, R.id.cl_benefit_k),
                shown(hub, listOf(R.id.cl_benefit_b, R.id.cl_benefit_c, R.id.cl_benefit_h, R.id.cl_benefit_j, R.id.cl_benefit_i,
                    R.id.cl_benefit_k, R.id.cl_benefit_l)))

            val articles = fromHub(hub, R.id.cl_benefit_j, EnterpriseArticlesSubPageActivity::class)
            val topics = listOf(R.id.btn_emotional, R.id.btn_career, R.id.btn_wellness, R.id.btn_travel, R.id.btn_finance,
                R.id.btn_legal, R.id.btn_parenting, R.id.btn_house, R.id.btn_senior, R.id.btn_education, R.id.btn_pet)
            // Only the legal and pet topics show, matching legalArticle and petArticle.
            assertEquals(listOf(R.id.btn_legal, R.id.btn_pet), shown(articles, topics))
            articles.findViewById<View>(R.id.ivBack).performClick()
            assertTrue(articles.isFinishing)

            val specialized = fromHub(hub, R.id.cl_benefit_i, EnterpriseSpecializedSubPageActivity::class)
            val solutions = listOf(R.id.cl_breastfeeding, R.id.cl_tutoring, R.id.cl_mental, R.id.cl_college, R.id.cl_family, R.id.cl_tax)
            // tutoringSolution alone turns on only the tutoring row.
            assertEquals(listOf(R.id.cl_tutoring), shown(specialized, solutions))
            specialized.findViewById<View>(R.id.ivBack).performClick()
            assertTrue(specialized.isFinishing)

            // The LifeMart page is checked only by its header text.
            val lifeMart = fromHub(hub, R.id.cl_benefit_k, EnterpriseLifeMartSubPageActivity::class)
            assertEquals("LifeMart discounts", lifeMart.findViewById<TextView>(R.id.tvHeader).text.toString())
            lifeMart.findViewById<View>(R.id.ivBack).performClick()
            assertTrue(lifeMart.isFinishing)
        } finally {
            // The server is stopped in finally, so a failed assertion still leaves no backend
            // running.
            server.stop()
        }
    }
}
