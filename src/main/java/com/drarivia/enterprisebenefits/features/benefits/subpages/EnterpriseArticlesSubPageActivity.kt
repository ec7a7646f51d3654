/*
 * Sets up the articles subpage. It applies a theme and an edge-to-edge window and schedules
 * bottom-sheet setup. It then shows or hides eleven article buttons from a BenefitsModulesModel
 * read from the launching intent. The back icon and every button get an ArticleClickListener
 * holding this activity and an index from 0 to 11; that index is the only difference between the
 * listeners. Visibility depends on the intent extra, but listeners are attached in every case, so
 * a hidden button still carries its listener.
 */
package com.drarivia.enterprisebenefits.features.benefits.subpages

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import benefitsresources.ViewIds
import benefitsubpages.ArticleClickListener
import benefitsubpages.BaseArticlesActivity
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import com.drarivia.patternlib.hoopla.DescriptiveButton
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ViewIds as PaymentViewIds
import util.HashUtil
import sharedui.SheetSetupRunnable
import o9.ThemeApplier

class EnterpriseArticlesSubPageActivity : BaseArticlesActivity() {

    /**
     * Built with this activity and the value 2, and applied in onCreate right after setTheme.
     */
    private val screenTracker = ThemeApplier(this, 2)

    /**
     * Each button field is looked up on first access inside onCreate, either when its visibility
     * is set or when its listener is attached, and then cached.
     */
    private val emotionalArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_emotional)
    }

    private val careerArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_career)
    }

    private val wellnessArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_wellness)
    }

    private val travelArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_travel)
    }

    private val financeArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_finance)
    }

    private val legalArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_legal)
    }

    private val parentingArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_parenting)
    }

    private val houseArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_house)
    }

    private val seniorArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_senior)
    }

    private val educationArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_education)
    }

    private val petArticleButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.btn_pet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme_TrustBackdrop)
        screenTracker.applyTo(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val statusBarColor = Color.TRANSPARENT
        window.statusBarColor = statusBarColor
        val coordinatorLayout = findViewById<CoordinatorLayout>(PaymentViewIds.underOverParentView)
        val underBehavior = CareBottomSheetBehavior.from(findViewById<NestedScrollView>(PaymentViewIds.nestedScrollView))
        // Posted, so the setup runs later on the main thread instead of during onCreate; the value
        // 22 is passed through unchanged.
        coordinatorLayout.post(SheetSetupRunnable(underBehavior, 22, this))
        // May be null; then the whole visibility block is skipped and every button keeps the
        // visibility the layout gives it.
        val benefitsModules = HashUtil.readExtra(BenefitsModulesModel::class, intent)
        benefitsModules?.apply {
            // Each flag maps true to VISIBLE and false to GONE, so a disabled article takes no
            // space. For example, with only careerArticle true, the career button is the only one
            // of the eleven left visible.
            emotionalArticleButton.visibility = if (this.emotionalArticle) View.VISIBLE else View.GONE
            careerArticleButton.visibility = if (this.careerArticle) View.VISIBLE else View.GONE
            wellnessArticleButton.visibility = if (this.wellnessArticle) View.VISIBLE else View.GONE
            travelArticleButton.visibility = if (this.travelArticle) View.VISIBLE else View.GONE
            // The finance button is driven by the model's fianceArticle field.
            financeArticleButton.visibility = if (this.fianceArticle) View.VISIBLE else View.GONE
            legalArticleButton.visibility = if (this.legalArticle) View.VISIBLE else View.GONE
            parentingArticleButton.visibility = if (this.parentingArticle) View.VISIBLE else View.GONE
            houseArticleButton.visibility = if (this.houseArticle) View.VISIBLE else View.GONE
            seniorArticleButton.visibility = if (this.seniorArticle) View.VISIBLE else View.GONE
            educationArticleButton.visibility = if (this.educationArticle) View.VISIBLE else View.GONE
            petArticleButton.visibility = if (this.petArticle) View.VISIBLE else View.GONE
        }
        // The back icon gets this base index, 0, and the article buttons add 1 to 11, but not in
        // field order: emotional through senior take 3 to 11.
        val initialIndex = 0
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex
            )
        )
        emotionalArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 3
            )
        )
        careerArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 4
            )
        )
        wellnessArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 5
            )
        )
        travelArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 6
            )
        )
        financeArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 7
            )
        )
        legalArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 8
            )
        )
        parentingArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 9
            )
        )
        houseArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 10
            )
        )
        seniorArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 11
            )
        )
        // Education gets index 1 and pet gets 2 even though their listeners are attached last.
        educationArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 1
            )
        )
        petArticleButton.setOnClickListener(
            ArticleClickListener(
                this,
                initialIndex + 2
            )
        )
    }

    companion object
}
