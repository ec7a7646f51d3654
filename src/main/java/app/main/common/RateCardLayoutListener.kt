package app.main.common

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import app.main.R
import com.drarivia.enrollment.RateCardFragment

/**
 * Lays out the rate-card row once its size is known: the selected card is [EXPANSION] times as wide and tall as the
 * others, and together they fill the row with a gap between cards. Each card gets its index as tag, its own id and the
 * row's click listener; only the selected card shows its label and the highlighted background.
 */
class RateCardLayoutListener(private val fragment: RateCardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val parent = fragment.view?.findViewById<RelativeLayout>(R.id.parent_ratecards) ?: return
        parent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val cards = fragment.viewArray
        if (cards.isEmpty()) return
        fragment.cardGap = (GAP_DP * fragment.resources.displayMetrics.density).toInt()
        fragment.cardWidth = maxOf(0f, (parent.width - fragment.cardGap * (fragment.count - 1)) / (fragment.count - 1 + EXPANSION))
        fragment.firstCardOffset = fragment.cardWidth * EXPANSION
        fragment.cardHeight = maxOf(1, cards[0].height).toFloat()
        fragment.expandedHeight = fragment.cardHeight * EXPANSION
        fragment.labelViews = ArrayList(cards.map { it.findViewById<View>(R.id.ratecard_label) })
        val selected = cards.indexOf(fragment.selectedRateCardView)
        for ((index, card) in cards.withIndex()) {
            card.id = View.generateViewId()
            card.tag = index
            card.layoutParams.width = fragment.cardWidth.toInt()
            card.x = if (index <= selected) index * (fragment.cardWidth + fragment.cardGap)
                else fragment.firstCardOffset + fragment.cardGap * index + (index - 1) * fragment.cardWidth
            card.setBackgroundResource(if (index == selected) R.drawable.rounded_gray_border_cyan_bg else R.drawable.rounded_gray_border_bg)
            fragment.labelViews[index].alpha = if (index == selected) 1f else 0f
            card.setOnClickListener(fragment.cardClickListener)
        }
        val expanded = ScaleAnimation(1f, EXPANSION, 1f, EXPANSION, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f)
        expanded.duration = 0
        expanded.fillAfter = true
        fragment.selectedRateCardView.startAnimation(expanded)
        parent.requestLayout()
    }

    companion object {
        const val EXPANSION = 1.25f
        const val GAP_DP = 8
    }
}
