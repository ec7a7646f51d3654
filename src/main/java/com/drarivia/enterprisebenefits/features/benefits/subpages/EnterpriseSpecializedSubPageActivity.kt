/*
 * Sets up the specialized-solutions subpage with the same theme, edge-to-edge and bottom-sheet
 * steps as the other benefit screens. It then shows or hides six solution cards based on a
 * BenefitsModulesModel read from the intent. The back icon and each card get a
 * SolutionClickListener holding this activity and an index: 0 for back and 1 to 6 for the cards in
 * field order, so the listener tells clicks apart only by that number. Listeners are attached
 * whether or not a card is visible.
 */
package com.drarivia.enterprisebenefits.features.benefits.subpages

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import benefitsresources.ViewIds
import benefitsubpages.BaseSpecializedActivity
import benefitsubpages.SolutionClickListener
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ViewIds as PaymentViewIds
import util.HashUtil
import sharedui.SheetSetupRunnable
import o9.ThemeApplier

class EnterpriseSpecializedSubPageActivity : BaseSpecializedActivity() {

    /**
     * Built with this activity and the value 4, and applied in onCreate right after setTheme.
     */
    private val screenTracker = ThemeApplier(this, 4)

    /**
     * The card views are found on first access in onCreate and then cached.
     */
    private val breastfeedingSolutionCard by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_breastfeeding)
    }

    private val tutoringSolutionCard by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_tutoring)
    }

    private val mentalSolutionCard by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_mental)
    }

    private val collegeSolutionCard by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_college)
    }

    private val familySolutionCard by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_family)
    }

    private val taxSolutionCard by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_tax)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme_LushSurface)
        screenTracker.applyTo(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val statusBarColor = Color.TRANSPARENT
        window.statusBarColor = statusBarColor
        val coordinatorLayout = findViewById<CoordinatorLayout>(PaymentViewIds.underOverParentView)
        val underBehavior = CareBottomSheetBehavior.from(findViewById<NestedScrollView>(PaymentViewIds.nestedScrollView))
        // Posted, so the setup runs later on the main thread instead of during onCreate; the value
        // 23 is passed through unchanged.
        coordinatorLayout.post(SheetSetupRunnable(underBehavior, 23, this))
        // If this returns null, the visibility block is skipped and the cards keep whatever
        // visibility the layout gives them.
        val benefitsModules = HashUtil.readExtra(BenefitsModulesModel::class, intent)
        benefitsModules?.apply {
            // Each flag maps true to VISIBLE and false to GONE, so a hidden card frees its space.
            // For example, with only taxSolution true, the tax card is the only one of the six
            // left visible.
            breastfeedingSolutionCard.visibility = if (this.breastFeedingSolution) View.VISIBLE else View.GONE
            tutoringSolutionCard.visibility = if (this.tutoringSolution) View.VISIBLE else View.GONE
            mentalSolutionCard.visibility = if (this.mentalSolution) View.VISIBLE else View.GONE
            collegeSolutionCard.visibility = if (this.collegeSolution) View.VISIBLE else View.GONE
            familySolutionCard.visibility = if (this.familySolution) View.VISIBLE else View.GONE
            taxSolutionCard.visibility = if (this.taxSolution) View.VISIBLE else View.GONE
        }
        // Index for the back icon; the cards add 1 to 6, so the tax card gets 0 + 6 = 6.
        val initialIndex = 0
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(SolutionClickListener(this, initialIndex))
        breastfeedingSolutionCard.setOnClickListener(SolutionClickListener(this, initialIndex + 1))
        tutoringSolutionCard.setOnClickListener(SolutionClickListener(this, initialIndex + 2))
        mentalSolutionCard.setOnClickListener(SolutionClickListener(this, initialIndex + 3))
        collegeSolutionCard.setOnClickListener(SolutionClickListener(this, initialIndex + 4))
        familySolutionCard.setOnClickListener(SolutionClickListener(this, initialIndex + 5))
        taxSolutionCard.setOnClickListener(SolutionClickListener(this, initialIndex + 6))
    }

    companion object
}
