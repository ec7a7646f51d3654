package com.drarivia.common.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.ui.resources.GuidelinesBaseFragment

/**
 * Notification sheet of the Hoopla screens: a title, a message, a positive button and an
 * optional negative (link) button. Setters only store the values, so they are called before show.
 */
open class HooplaNotificationDialog : GuidelinesBaseFragment() {

    /** Look of the buttons: a style resource for the primary button, -1 keeps the layout's. */
    class Config {
        @JvmField var positiveButtonColor: Int = -1
        @JvmField var primaryButtonColor: Int = -1
        @JvmField var linkColor: Int = -1
        @JvmField var secondaryButtonStyle: Int = 0
        /** The notice's actions; the first is its primary button when none is set. */
        @JvmField var actions: Array<y50.PopoverAction> = emptyArray()
        /** The primary button's style, as the Hoopla compose screen's error sets it. */
        var buttonStyle: Int
            get() = primaryButtonColor
            set(value) { primaryButtonColor = value }
    }

    @JvmField val config = Config()
    @JvmField val params: Config = config

    private var titleText: String = ""
    private var messageText: String = ""
    private var positiveText: String = ""
    private var positiveListener: View.OnClickListener? = null
    private var negativeText: String = ""
    private var negativeListener: View.OnClickListener? = null

    fun setTitle(title: String?) { titleText = title ?: "" }
    fun setTitleText(title: String?) = setTitle(title)
    fun setHeader(header: String?) = setTitle(header)

    fun setMessage(message: String?) { messageText = message ?: "" }
    fun setMessageText(message: String?) = setMessage(message)
    fun setDescription(description: String?) = setMessage(description)

    fun setPositiveButton(text: String?, listener: View.OnClickListener?) {
        positiveText = text ?: ""
        positiveListener = listener
    }
    fun setButton(text: String?, listener: View.OnClickListener?) = setPositiveButton(text, listener)
    fun setPrimaryCta(text: String?, listener: View.OnClickListener?) = setPositiveButton(text, listener)

    /** A button that only closes the sheet: slot 0 is the primary button, any other the link. */
    fun addButton(slot: Int, text: String?) = if (slot == 0) setPositiveButton(text, null) else setNegativeButton(text, null)

    fun setNegativeButton(text: String?, listener: View.OnClickListener?) {
        negativeText = text ?: ""
        negativeListener = listener
    }

    override fun createView(inflater: LayoutInflater, container: FrameLayout): View =
        inflater.inflate(DismissAnimationListener.hoopla_notification_dialog, null)

    override fun setupActions(container: FrameLayout) {
        container.run {
            bind(findViewById(ViewIds.headerText), titleText)
            bind(findViewById(ViewIds.descriptionText), messageText)
            val primary = findViewById<TextView>(ViewIds.primaryCTA)
            val action = config.actions.firstOrNull()?.takeIf { positiveText.isEmpty() }
            bind(primary, action?.text ?: positiveText)
            // Without a listener the positive button only closes the sheet.
            primary?.setOnClickListener(action?.listener ?: positiveListener ?: View.OnClickListener { dismiss() })
            val style = if (config.primaryButtonColor != -1) config.primaryButtonColor else config.positiveButtonColor
            if (style != -1 && primary != null) TextViewCompat.setTextAppearance(primary, style)
            findViewById<View>(ViewIds.secondaryCTA)?.visibility = View.GONE
            val link = findViewById<TextView>(ViewIds.linkCTA)
            bind(link, negativeText)
            link?.setOnClickListener(negativeListener ?: View.OnClickListener { dismiss() })
        }
    }

    /** An empty text hides its view, so an unused slot takes no space. */
    private fun bind(view: TextView?, text: String) {
        view ?: return
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /** The dialog's look as its callers set it. */
    val dialogConfig: Config get() = config

    fun setPrimaryButton(text: String?, listener: View.OnClickListener?) = setPositiveButton(text, listener)

    fun setSecondaryButton(text: String?, listener: View.OnClickListener?) = setNegativeButton(text, listener)

    /** The title and message in property form, as the bio title screen sets them. */
    var title: String?
        get() = titleText
        @JvmName("setTitleValue") set(value) = setTitle(value)

    var message: String?
        get() = messageText
        @JvmName("setMessageValue") set(value) = setMessage(value)
}
