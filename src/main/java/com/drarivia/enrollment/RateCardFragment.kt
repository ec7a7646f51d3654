/*
 * Shows one card per subscription plan side by side in a RelativeLayout and animates the change of
 * selection when a card is tapped. onViewCreated inflates and binds a card for each plan, keeps
 * the card views in viewArray in plan order, registers a global layout listener that receives this
 * fragment, and marks the middle card as selected. The click listener then moves cards, scales the
 * old and new selection, and cross-fades their labels. It reads the geometry fields, each card's
 * Int tag and labelViews, none of which onViewCreated sets, so they must be filled before the
 * first tap.
 */
package com.drarivia.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.main.R
import app.main.common.model.SubscriptionPlan
import app.main.common.RateCardLayoutListener
import app.main.common.RateCardViewModel
import app.main.databinding.RatecardBinding

class RateCardFragment : Fragment() {

    /**
     * Plans to show, one card each; must be assigned before onViewCreated reads its size.
     */
    lateinit var rateCards: ArrayList<SubscriptionPlan>
    /**
     * Card root views in the same order as rateCards, so a card's index here matches its plan's
     * index.
     */
    val viewArray = ArrayList<View>()
    /**
     * Index of the initially selected card element from the array of rate cards.
     */
    var initialIndex = 0

    /**
     * Moves the selection to the tapped card. Cards left of the selected one sit at i * (cardWidth
     * + cardGap), and cards right of it are pushed right by firstCardOffset - cardWidth, the extra
     * width of the expanded card. Example with cardWidth 100, cardGap 10 and firstCardOffset 160:
     * card 2 sits at 220 while it is left of the selection and at 280 while it is right of it.
     */
    val cardClickListener = View.OnClickListener { view ->
        val viewId = view.id

        // If the currently selected card is already selected then we don't do anything.
        if (viewId == selectedRateCardView.id)
            return@OnClickListener

        // Tags are read as the card's index into viewArray and labelViews; a tag that is not an
        // Int throws ClassCastException.
        val lastSelectedIndex = this.selectedRateCardView.tag as Int
        val selectedIndex = view.tag as Int

        // Highlighting the selected card.
        view.setBackgroundResource(R.drawable.rounded_gray_border_cyan_bg)

        // Changing the de-selected card background to border only.
        this.selectedRateCardView.setBackgroundResource(R.drawable.rounded_gray_border_bg)

        val startPoint: Float
        val toScaleXpt: Float
        // Vertical scale that grows a card from cardHeight to expandedHeight; with heights 100 and
        // 130 it is 1.3.
        val toScaleYpt = this.expandedHeight / this.cardHeight
        // Ratio of the expanded width to the normal width, used below as the horizontal scale (1.6
        // in the example above).
        val toXOffset = (this.firstCardOffset / this.cardWidth)
        // The tapped card lies left of the old selection, so the cards between them must end up
        // pushed right, because the expanded card now comes before them.
        if (selectedIndex < lastSelectedIndex) {
            startPoint = (selectedIndex * this.cardWidth + selectedIndex * this.cardGap)
            toScaleXpt = (lastSelectedIndex * this.cardWidth + lastSelectedIndex * this.cardGap + this.firstCardOffset)

            // The old selection jumps straight to its pushed-right slot, since the new expanded
            // card now precedes it.
            this.viewArray[lastSelectedIndex].x =
                    (this.firstCardOffset + this.cardGap * lastSelectedIndex + (lastSelectedIndex - 1) * this.cardWidth)

            this.viewArray[selectedIndex].x = (this.cardGap * selectedIndex + selectedIndex * this.cardWidth)
            for (c in selectedIndex + 1 until lastSelectedIndex) {
                // x is set to the unpushed slot, and the translation by the extra width, held by
                // fillAfter, shows the card at its pushed position while x itself keeps the
                // unpushed value.
                this.viewArray[c].x = this.cardGap * c + c * this.cardWidth
                // Scrolling the cards between selected and last selected cards.

                val translateAnim = TranslateAnimation(
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, this.firstCardOffset - this.cardWidth,
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 0f)
                translateAnim.duration = this.animationDuration.toLong()
                translateAnim.fillAfter = true
                this.viewArray[c].startAnimation(translateAnim)
            }
        } else {
            // The tapped card lies right of the old selection, so the cards from the old index
            // plus one through the tapped one, inclusive, were pushed right and must return to
            // their plain slots.
            startPoint = (selectedIndex * this.cardWidth + selectedIndex * this.cardGap + this.firstCardOffset)
            toScaleXpt = (lastSelectedIndex * this.cardWidth + lastSelectedIndex * this.cardGap)
            this.viewArray[lastSelectedIndex].x = (this.cardGap * lastSelectedIndex + lastSelectedIndex * this.cardWidth)
            for (c in lastSelectedIndex + 1..selectedIndex) {
                // x is set to the pushed slot and the card animates left by the extra width, so it
                // ends visually at its plain slot, the reverse of the branch above.
                this.viewArray[c].x =
                        (this.firstCardOffset + this.cardGap * c + (c - 1) * this.cardWidth)
                val translateAnim = TranslateAnimation(0f, this.cardWidth - this.firstCardOffset, 0f, 0f)
                translateAnim.duration = this.animationDuration.toLong()
                translateAnim.fillAfter = true
                this.viewArray[c].startAnimation(translateAnim)
            }

        }

        // The old selection's label fades out over one duration and stays hidden through
        // fillAfter.
        val label1 = AlphaAnimation(1f, 0f)
        label1.duration = this.animationDuration.toLong()
        label1.fillAfter = true
        labelViews[lastSelectedIndex].startAnimation(label1)
        // alpha is forced to 1 so the label stays visible once the fade ends. fillBefore with
        // isFillEnabled makes the fade start from 0 at once, and the fade lasts four durations.
        labelViews[selectedIndex].alpha = 1f
        val label2 = AlphaAnimation(0f, 1f)
        label2.duration = this.animationDuration.toLong() * 4
        label2.fillAfter = true
        label2.isFillEnabled = true
        label2.fillBefore = true
        labelViews[selectedIndex].startAnimation(label2)

        // Grows the tapped card by toXOffset and toScaleYpt with the pivot's y at the card's
        // bottom edge, so the card expands upward; pivot x is startPoint pixels from the card's
        // left edge.
        val selectingAnimation =
                ScaleAnimation(
                        1f, toXOffset, 1f, toScaleYpt,
                        Animation.ABSOLUTE, startPoint, Animation.RELATIVE_TO_SELF, 1f
                )
        selectingAnimation.duration = this.animationDuration.toLong()
        selectingAnimation.fillAfter = true

        // Reverse scale for the old selection, from expanded back to 1, pivoting at toScaleXpt.
        val deSelectingAnimation =
                ScaleAnimation(
                        toXOffset, 1f, toScaleYpt, 1f,
                        Animation.ABSOLUTE, toScaleXpt, Animation.RELATIVE_TO_SELF, 1f
                )
        deSelectingAnimation.duration = this.animationDuration.toLong()
        deSelectingAnimation.fillAfter = true

        view.startAnimation(selectingAnimation)
        this.selectedRateCardView.startAnimation(deSelectingAnimation)

        // Changing the reference of selected card
        this.selectedRateCardView = view

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reference to the currently selected rate card view.
     */
    lateinit var selectedRateCardView: View

    /**
     * Width of each card view
     */
    var cardWidth = 0f

    /**
     * Horizontal space in pixels between neighbouring cards; it is an Int mixed into the float
     * positions.
     */
    var cardGap = 0

    /**
     * Platform short animation time in milliseconds. It is read lazily because resources need the
     * fragment attached to a context, so the first read must happen while the fragment is
     * attached.
     */
    val animationDuration : Int by lazy(ShortAnimTimeSupplier())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

            val mainActivity = activity;
            if(mainActivity!=null) {
                val layoutParent =
                    this@RateCardFragment.requireView()
                        .findViewById<RelativeLayout>(R.id.parent_ratecards)

                // Cleared so that a recreated view does not keep the cards of the previous one.
                this.viewArray.clear()
                // count / 2 later picks the middle card as selected: 5 plans select index 2 and 4
                // plans also select index 2. An empty list makes that lookup throw.
                this.count = this.rateCards.size
                for (i in 0 until this.count) {

                    // attachToParent true adds each card to the RelativeLayout as it is inflated.
                    val rateCardBinding = RatecardBinding.inflate(this.layoutInflater, layoutParent, true)
                    val rateCardViewModel = RateCardViewModel(mainActivity, this.rateCards[i])
                    rateCardBinding.viewModel = rateCardViewModel
                    this.viewArray.add(rateCardBinding.root)
                }

                // The listener receives this fragment and fires after a layout pass, once the
                // cards have been measured.
                layoutParent.viewTreeObserver
                    .addOnGlobalLayoutListener(RateCardLayoutListener(this@RateCardFragment))


                // Using the middle card as the selected one.
                this.selectedRateCardView = this.viewArray[this.count / 2]
            }

    }
    /**
     * Initializer for the lazy delegate, which accepts any () -> Int.
     */
    private inner class ShortAnimTimeSupplier: () -> Int {
        override fun invoke(): Int =
            this@RateCardFragment
                .resources
                .getInteger(android.R.integer.config_shortAnimTime)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View =inflater.inflate(R.layout.fragment_rate_card, container,  false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Number of card views in the layout.
     */
    var count = 0

    /**
     * Height of the card view when selected.
     */
     var expandedHeight = 0f

    /**
     * Height of the card view when not selected.
     */
    var cardHeight = 0f

    /**
     * Width in pixels of the selected card.
     */
     var firstCardOffset = 0f

    /**
     * Label views indexed like viewArray; the click listener fades them, so this must be assigned
     * before a tap.
     */
    lateinit var labelViews: ArrayList<View>
}
