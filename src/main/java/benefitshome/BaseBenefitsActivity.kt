package benefitshome

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import benefitsresources.ViewIds
import com.drarivia.enterprisebenefits.features.benefits.viewmodel.EnterpriseBenefitsViewModel

/**
 * The generated base of the benefits hub, with the hub's three states: loading shows the progress bar, an error its
 * message, and the loaded benefits the cards they hold (articles, specialised support and specialists only where
 * the employer's benefits name one of theirs).
 */
abstract class BaseBenefitsActivity : BaseActivity() {

    /** The hub's view model (the one the screen holds). */
    val benefitsViewModel: EnterpriseBenefitsViewModel
        get() = ViewModelProvider(this)[EnterpriseBenefitsViewModel::class.java]

    fun showLoadingState() {
        val loading = benefitsViewModel.loadingState.value == true
        findViewById<View>(com.drarivia.android.careview.R.id.benefitsLoading).visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun handleErrorState() {
        benefitsViewModel.loadingState.value = false
        findViewById<View>(com.drarivia.android.careview.R.id.benefitsError).visibility =
            if (benefitsViewModel.errorState.value == true) View.VISIBLE else View.GONE
    }

    fun populateViewsWithData() {
        if (benefitsViewModel.dataState.value != true) return
        val benefits = benefitsViewModel.benefits
        val specialists = with(benefits) {
            listOf(emotionalSpecialist, wellnessSpecialist, fianceSpecialist, petSpecialist, legalSpecialist, parentingSpecialist,
                seniorSpecialist, houseSpecialist, educationSpecialist, otherSpecialist).any { it }
        }
        val articles = with(benefits) {
            listOf(emotionalArticle, careerArticle, wellnessArticle, travelArticle, fianceArticle, petArticle, legalArticle,
                parentingArticle, seniorArticle, houseArticle, educationArticle).any { it }
        }
        val solutions = with(benefits) {
            listOf(breastFeedingSolution, tutoringSolution, mentalSolution, collegeSolution, familySolution, taxSolution).any { it }
        }
        findViewById<View>(ViewIds.cl_benefit_h).visibility = if (specialists) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.cl_benefit_j).visibility = if (articles) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.cl_benefit_i).visibility = if (solutions) View.VISIBLE else View.GONE
    }
}
