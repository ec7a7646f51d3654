/*
 * Builds a notification dialog from one ActionSheetConfig held in content. Callers fill content
 * through the setters or directly, and setupActions reads it once to fill the inflated layout.
 * Each text field decides its view's visibility, link labels from items become clickable spans in
 * the subtitle, and the two style resources restyle the primary and link buttons. Changes to
 * content made after setupActions has run do not reach the screen.
 */
package app.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.widget.TextViewCompat
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.ui.resources.GuidelinesBaseFragment

/**
 * Dialog whose views are filled from a single ActionSheetConfig in setupActions; setters only change
 * that config, so they must be called before the dialog is shown.
 */
internal class HooplaNotificationDialog : GuidelinesBaseFragment() {

  /**
   * Defaults mean "hide": empty strings hide their views, and -1 for primaryCtaIconRes or secondaryCtaIconRes skips
   * restyling.
   */
  val content = ActionSheetConfig().apply {
    title = ""
    subtitle = ""
    items = arrayOf()
    primaryCtaText = ""
    primaryCtaIconRes = -1
    secondaryCtaText = ""
    secondaryCtaIconRes = -1
  }

  override fun createView(inflater: LayoutInflater, container: FrameLayout): View = inflater.inflate(DismissAnimationListener.hoopla_notification_dialog, null)

  /**
   * Each block below follows one rule: a null or empty value hides its view with GONE, so it takes
   * no space, and any other value sets the text and shows the view.
   */
  override fun setupActions(container: FrameLayout) {
    container.run {
      val config = content

      if(!TextUtils.isEmpty(config.title)) {
        findViewById<TextView>(ViewIds.headerText).text = config.title
        findViewById<TextView>(ViewIds.headerText).visibility = View.VISIBLE
      } else findViewById<TextView>(ViewIds.headerText).visibility = View.GONE

      if(!TextUtils.isEmpty(config.subtitle)) {
        val descriptionText = findViewById<TextView>(ViewIds.descriptionText)
        descriptionText.run {
          text = config.subtitle
          visibility = View.VISIBLE
          // Each item pairs a label with a click listener: slot.first is searched for in the
          // subtitle. Tapping it runs a LinkSpan with actionType 1, which clears the selection,
          // redraws the container and calls slot.second.
          config.items.let {
            if(it.isNotEmpty()) {
              val timeSlots = it.clone()
              SpannableString(descriptionText.text).let {
                // Each link label found in the text becomes a clickable span
                timeSlots.iterator().forEachRemaining { slot ->
                  val start = it.indexOf(slot.first)
                  if(start >= 0) {
                    it.setSpan(LinkSpan(descriptionText, container, slot, 1), start, start + slot.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                  }
                }
                // Without LinkMovementMethod, taps never reach the span's onClick. The transparent
                // highlight keeps a tapped link from showing a colored background.
                movementMethod = LinkMovementMethod.getInstance()
                setHighlightColor(context.getColor(android.R.color.transparent))
                // Replaces the plain text set above with the spanned copy, kept as a Spannable
                // because LinkSpan casts the text to one on click.
                setText(it, TextView.BufferType.SPANNABLE)
              }
            }
          }
        }
      } else findViewById<TextView>(ViewIds.descriptionText).visibility = View.GONE

      if(!TextUtils.isEmpty(config.primaryCtaText)) {
        findViewById<TextView>(ViewIds.primaryCTA).run {
          text = config.primaryCtaText
          visibility = View.VISIBLE
        }
      } else findViewById<TextView>(ViewIds.primaryCTA).visibility = View.GONE

      config.primaryCtaListener?.let { findViewById<Button>(ViewIds.primaryCTA).setOnClickListener(it) }

      if(!TextUtils.isEmpty("")) {
        (findViewById<TextView>(ViewIds.primaryCTA).layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0
        findViewById<TextView>(ViewIds.secondaryCTA).run {
          visibility = View.VISIBLE
          text = ""
        }
      } else findViewById<TextView>(ViewIds.secondaryCTA).visibility = View.GONE

      // The secondary text goes to the linkCTA view, and while it is shown the secondaryCTA view
      // loses its bottom margin.
      if(!TextUtils.isEmpty(config.secondaryCtaText)) {
        (findViewById<TextView>(ViewIds.secondaryCTA).layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0
        findViewById<TextView>(ViewIds.linkCTA).run {
          visibility = View.VISIBLE
          text = config.secondaryCtaText
        }
      } else findViewById<TextView>(ViewIds.linkCTA).visibility = View.GONE

      config.secondaryCtaListener?.let { findViewById<TextView>(ViewIds.linkCTA).setOnClickListener(it) }

      // primaryCtaIconRes is used as a style resource for the primary button: it supplies the text
      // appearance and the background drawable.
      config.run { if(primaryCtaIconRes != -1) {
        val primaryCTALayout = findViewById<TextView>(ViewIds.primaryCTA)
        TextViewCompat.setTextAppearance(primaryCTALayout, config.primaryCtaIconRes)
        // If the style defines no background, getDrawableOrThrow throws and the button's
        // background becomes null. The TypedArray is recycled in finally whatever happens.
        ContextThemeWrapper(primaryCTALayout.context, config.primaryCtaIconRes).obtainStyledAttributes(intArrayOf(android.R.attr.background)).let {
          primaryCTALayout.background = try {
            it.getDrawableOrThrow(0)
          } catch(e: Exception) { null }
          finally { it.recycle() }
        } }
      }

      // secondaryCtaIconRes is used as a style resource for the link button, like primaryCtaIconRes.
      config.run { if(secondaryCtaIconRes != -1) {
        val linkSecondaryLayout = findViewById<TextView>(ViewIds.linkCTA)
        TextViewCompat.setTextAppearance(linkSecondaryLayout, config.secondaryCtaIconRes)
        ContextThemeWrapper(linkSecondaryLayout.context, config.secondaryCtaIconRes).obtainStyledAttributes(intArrayOf(android.R.attr.background)).let {
          linkSecondaryLayout.background = try {
            it.getDrawableOrThrow(0)
          } catch(e: Exception) { null }
          finally { it.recycle() }
        } }
      }
    }
  }

  /**
   * Takes effect only when called before setupActions reads content.
   */
  fun setHeader(header: String) {
    content.title = header
  }

  fun setPrimaryCta(primaryCta: String, f: View.OnClickListener?) {
    content.run {
      primaryCtaText = primaryCta
      primaryCtaListener = f
    }
  }
}
