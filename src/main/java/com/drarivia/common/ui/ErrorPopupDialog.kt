/*
 * Builds an error sheet from constructor values and setters, and lays them onto the inflated
 * notification layout in setupActions. Texts given by setTitle and setButton win over the
 * headerRes and buttonRes resources, and a resource id of 0 means none. A view whose text ends up
 * empty is hidden, so a missing message or secondary button takes no space. setupActions reads
 * these fields, so a setter changes the sheet only if it is called before setupActions runs.
 */
package com.drarivia.common.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.ui.resources.GuidelinesBaseFragment

/**
 * Error sheet: a header (string resource), a message, an optional icon above the header and one
 * button. A tap on the button closes the sheet and emits on the callback, so the caller can react
 * (for instance finish its screen).
 */
open class ErrorPopupDialog(
    private var title: String,
    private var headerRes: Int,
    private var message: String,
    private var iconRes: Int,
    private var gravity: Int,
    private var secondaryText: String,
    private var buttonRes: Int,
    private val callback: MutableLiveData<Any>?,
) : GuidelinesBaseFragment() {

    /**
     * The no-argument form leaves every text empty, the icon at -1 (none), the text centred and no
     * callback, so the sheet shows nothing until its setters fill it.
     */
    constructor() : this("", 0, "", -1, android.view.Gravity.CENTER, "", 0, null)

    private var buttonText: String = ""
    private var buttonStyle: Int = 0
    private var buttonIcon: Int = 0
    private val dismissEvents = MutableLiveData<Any>()

    /** Emits when the button is tapped. */
    val dismissLiveData: LiveData<Any> get() = dismissEvents

    fun setTitle(title: String?) { this.title = title ?: "" }

    fun setMessage(message: String?) { this.message = message ?: "" }

    /** style and icon of 0 keep the layout's own look. */
    fun setButton(style: Int, icon: Int, text: String?) {
        buttonStyle = style
        buttonIcon = icon
        buttonText = text ?: ""
    }

    override fun createView(inflater: LayoutInflater, container: FrameLayout): View =
        inflater.inflate(DismissAnimationListener.hoopla_notification_dialog, null)

    override fun setupActions(container: FrameLayout) {
        // Example: an empty title with headerRes 0 gives "", which hides the header view.
        val header = if (title.isNotEmpty()) title else if (headerRes != 0) getString(headerRes) else ""
        container.findViewById<TextView>(ViewIds.headerText)?.let {
            bind(it, header)
            // Both -1 and 0 mean no icon; any other id is drawn above the header text.
            if (iconRes != -1 && iconRes != 0) it.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
            it.gravity = gravity
        }
        container.findViewById<TextView>(ViewIds.descriptionText)?.let {
            bind(it, message)
            it.gravity = gravity
        }
        val label = if (buttonText.isNotEmpty()) buttonText else if (buttonRes != 0) getString(buttonRes) else ""
        container.findViewById<TextView>(ViewIds.primaryCTA)?.let {
            bind(it, label)
            if (buttonStyle != 0) TextViewCompat.setTextAppearance(it, buttonStyle)
            if (buttonIcon != 0) it.setCompoundDrawablesWithIntrinsicBounds(buttonIcon, 0, 0, 0)
            // Dismisses first, then emits Unit on dismissLiveData and on the caller's callback, if
            // one was given.
            it.setOnClickListener {
                dismiss()
                dismissEvents.value = Unit
                callback?.value = Unit
            }
        }
        // The secondary button only closes the sheet, and an empty secondaryText hides it.
        container.findViewById<TextView>(ViewIds.secondaryCTA)?.let {
            bind(it, secondaryText)
            it.setOnClickListener { dismiss() }
        }
        container.findViewById<View>(ViewIds.linkCTA)?.visibility = View.GONE
    }

    private fun bind(view: TextView, text: String) {
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }
}
