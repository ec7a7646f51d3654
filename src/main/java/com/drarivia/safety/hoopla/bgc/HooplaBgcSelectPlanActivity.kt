/*
 * Lets the user pick one of three background check plans by tapping its card, and shows the chosen
 * plan's details and action button. onCreate gets the factory, copies intent extras into the view
 * model, and observes loadPlans. Each emission of loadPlans selects the enhanced plan. Each select
 * method looks up a plan by its id string. When the plan is found, it outlines that card, greys
 * the other two and calls bindPlan. bindPlan styles the action button by the plan's status, fills
 * the bullet list and wires the button to loadPlanStatus.
 */
package com.drarivia.safety.hoopla.bgc

import handlers.BackHandler as CareUIActivityLifeCycleCalls
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.drarivia.patternlib.BullettedList
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.caremodules.Member.Profile
import care.model.ProviderProfile
import com.drarivia.sdk.careui.common.ModeClickListener
import app.base.BaseActivity as ActionBarHost
import styles.ProfileComponentFactory
import components.BgcDependencies as BgcComponentHolder
import app.ui.resources.StyleRes as BucThemes
import viewmodel.HooplaBgcSelectPlanViewModel
import viewmodel.HooplaBgcSelectPlanViewModelFactory

class HooplaBgcSelectPlanActivity : ActionBarHost() {

    lateinit var factory: HooplaBgcSelectPlanViewModelFactory
    lateinit var commonUi: ModeClickListener
    private val lifeCycleCalls = CareUIActivityLifeCycleCalls(this, 5)
    private val themeName = "HooplaTheme.FreshBackdrop"

    /**
     * Built lazily from factory, so it is safe to use only after onCreate has assigned factory.
     */
    val viewModel: HooplaBgcSelectPlanViewModel by lazy {
        factory.create(HooplaBgcSelectPlanViewModel::class.java)
    }
    private val backButton: ImageView by lazy {
        findViewById(R.id.ivBack)
    }

    private val detailList: BullettedList by lazy {
        findViewById(R.id.tvBulletedList)
    }

    private val actionButton: TextView by lazy {
        findViewById(R.id.tvActionButton)
    }

    private val enhancedCard: LinearLayoutCompat by lazy {
        findViewById<LinearLayoutCompat>(R.id.enhancedPlanCardView)
    }
    private val enhancedPlusCard: LinearLayoutCompat by lazy {
        findViewById<LinearLayoutCompat>(R.id.enhancedPlusPlanCardView)
    }
    private val investigativeCriminalPlusCard: LinearLayoutCompat by lazy {
        findViewById(R.id.inves_criminal_plus_plan_card_view)
    }

    private val closeButton by lazy {
        findViewById<ImageView>(R.id.ivClose)
    }

    private val planButtonView: ImageView by lazy {
        findViewById<ImageView>(R.id.planButton)
    }

    private val planCardView: LinearLayoutCompat by lazy {
        findViewById(R.id.planCardView)
    }

    private val planNameView: TextView by lazy {
        findViewById<TextView>(R.id.planTitle)
    }

    private val planPriceView: TextView by lazy {
        findViewById<TextView>(R.id.planPrice)
    }

    private val planFeatureView: BullettedList by lazy {
        findViewById<BullettedList>(R.id.planFeatureList)
    }

    private val planIconView: ImageView by lazy {
        findViewById(R.id.planIcon)
    }

    private val planHeaderView: TextView by lazy {
        findViewById(R.id.planTitleHeader)
    }

    private val planBadgeView: TextView by lazy {
        findViewById(R.id.planBadge)
    }

    private val planFooterView: TextView by lazy {
        findViewById(R.id.planFooter)
    }

    private val planDescriptionView: TextView by lazy {
        findViewById<TextView>(R.id.tvPlanDescription)
    }

    private val planStatusView: TextView by lazy {
        findViewById<TextView>(R.id.tvPlanStatus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = BgcComponentHolder.component.value.selectPlanFactoryProvider.get()
        setTheme(ProfileComponentFactory.getThemeResId(themeName))

        lifeCycleCalls.init(this)

        // The bullet style and icon are set once, before any bindPlan call fills the list.
        detailList.textStyle = BucThemes.hoopla_body_2
        detailList.bulletResource = R.drawable.bgc_green_check

        enhancedCard.setOnClickListener {
            selectEnhancedPlan()
        }
        enhancedPlusCard.setOnClickListener {
            selectEnhancedPlusPlan()
        }
        investigativeCriminalPlusCard.setOnClickListener {
            selectInvestigativeCriminalPlusPlan()
        }

        // A missing provider_id becomes -1L. The "check_type" extra goes into providerLocation and
        // is null if absent.
        viewModel.providerId = intent.getLongExtra("provider_id", -1L)
        viewModel.providerLocation = intent.getStringExtra("check_type")
        // IntentCompat chooses the typed getter on newer API levels. The result is null when the
        // extra is absent.
        viewModel.memberProfile =
            IntentCompat.getParcelableExtra(intent, "memberProfile", Profile::class.java)
        // the type-safe getter exists from API 33 on
        viewModel.providerProfile =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("provider_profile", ProviderProfile::class.java)
            } else {
                // On older API levels the safe cast gives null, rather than throwing, when the
                // extra is missing or of another type.
                intent.getSerializableExtra("provider_profile") as? ProviderProfile
            }

        // Every emission selects the enhanced plan again, so a reload resets the user's choice. If
        // no "ENHANCED" plan exists, nothing is bound.
        viewModel.loadPlans().observe(this, Observer {
            selectEnhancedPlan()
        })

        viewModel.showProgress.observe(
            this,
            Observer {
                commonUi.animateModeCircularProgress(it)
            }
        )

        // The close and back buttons both just finish the activity.
        closeButton.setOnClickListener {
            finish()
        }
        backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Reached only through the action button listener that bindPlan installs.
     */
    fun loadPlanStatus() {
        viewModel.loadStatus().observe(this, Observer {

        })
    }

    /**
     * Picks one of three button states from mStatus by exact string match. "VIEW" gives an enabled
     * button with the cta_2 style. "PENDING" gives a disabled button with the disabled style. Any
     * other value, null included, gives an enabled button with the cta_1 style. For example,
     * mStatus "PENDING" with mButtonText "Pending" shows "Pending" and cannot be tapped. Every
     * branch sets the text from mButtonText.
     */
    fun bindPlan(viewData: BackgroundCheckOption) {
        if (viewData.mStatus == "VIEW") {
            actionButtonView().text = viewData.mButtonText
            actionButtonView().isEnabled = true
            actionButtonView().setTextAppearance(BucThemes.hoopla_primary_cta_2_wo_padding)
        } else if (viewData.mStatus == "PENDING") {
            actionButtonView().text = viewData.mButtonText
            actionButtonView().isEnabled = false
            actionButtonView().setTextAppearance(BucThemes.hoopla_disabled_button_wo_padding)
        } else {
            actionButtonView().text = viewData.mButtonText
            actionButtonView().isEnabled = true
            actionButtonView().setTextAppearance(BucThemes.hoopla_primary_cta_1_wo_padding)
        }
        detailList.setListItems(viewData.mDetail)
        // Setting the listener again replaces the one from the previous bind, so each selection
        // leaves a single listener.
        actionButtonView().setOnClickListener {
            loadPlanStatus()
        }
        // The plan's mDescription goes into the status line, not into planDescriptionView.
        planStatusView.text = viewData.mDescription
    }

    fun actionButtonView(): TextView {
        return actionButton
    }

    /**
     * Each select method follows the same pattern. If the id is not found, all card backgrounds
     * and the earlier binding stay as they were.
     */
    fun selectEnhancedPlan() {
        val plan = viewModel.findPlanForId("ENHANCED")
        if (plan != null) {
            enhancedCard.setBackgroundResource(R.drawable.bgc_blue_stroke_rectangle)
            bindPlan(plan)
            enhancedPlusCard.setBackgroundResource(R.drawable.grey_stroke_rectangle)
            investigativeCriminalPlusCard.setBackgroundResource(R.drawable.grey_stroke_rectangle)
        }
    }

    fun selectEnhancedPlusPlan() {
        val plan = viewModel.findPlanForId("ENHANCEDPLUS")
        if (plan != null) {
            enhancedPlusCard.setBackgroundResource(R.drawable.bgc_blue_stroke_rectangle)
            bindPlan(plan)
            enhancedCard.setBackgroundResource(R.drawable.grey_stroke_rectangle)
            investigativeCriminalPlusCard.setBackgroundResource(R.drawable.grey_stroke_rectangle)
        }
    }

    fun selectInvestigativeCriminalPlusPlan() {
        // The id string, spaces included, is passed to findPlanForId unchanged.
        val plan = viewModel.findPlanForId("INVESTIGATIVE CRIMINAL PLUS")

        if (plan != null) {
            investigativeCriminalPlusCard.setBackgroundResource(R.drawable.bgc_blue_stroke_rectangle)
            bindPlan(plan)
            enhancedCard.setBackgroundResource(R.drawable.grey_stroke_rectangle)
            enhancedPlusCard.setBackgroundResource(R.drawable.grey_stroke_rectangle)
        }
    }


}
