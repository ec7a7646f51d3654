/*
 * A checkbox row with a title, a caption and an action label, whose state lives in a Config
 * object. Clicks on the checkbox or the clear button change the Config and call refreshCheckState.
 * That method shows the expanded area only when checked, then lets refreshActionView pick the
 * label text, its colour and whether the clear button shows. Callers push state with setConfig and
 * receive the current Config through the action click listener.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.ids.ColorRes
import d9.BookingCancellationBinding
import j60.ActionClickListener
import j60.ActionFocusListener
import extensions.visible as setVisible
import wm.R

class JobHoursView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Holds a reference, so a Config passed to setConfig is changed in place when the checkbox
     * toggles.
     */
    private var config = Config()

    private val binding =
        BookingCancellationBinding.inflate(LayoutInflater.from(context), this)

    @StringRes
    private var defaultActionText = R.string.select

    private val textColor = ResourcesCompat.getColor(resources, ColorRes.pl_text_color, null)
    private val lightTextColor = ResourcesCompat.getColor(resources, ColorRes.pl_light_grey_text_color, null)

    init {
        binding.clearButton.setOnClickListener {
            // A fresh Config is unchecked with empty text, so the expanded area and the clear
            // button hide and the label falls back to its default.
            config = Config()
            refreshCheckState()
        }
        binding.checkBox.setOnClickListener {
            config.checked = !config.checked
            refreshCheckState()
        }

        // Applies the starting state of an unchecked, empty Config.
        refreshCheckState()
    }

    fun setCaption(caption: String) {
        binding.captionLabel.text = caption
    }

    fun setTitle(@StringRes txt: Int) {
        binding.titleLabel.setText(txt)
    }

    fun setCaption(@StringRes txt: Int) {
        binding.captionLabel.setText(txt)
    }

    fun setTitle(title: CharSequence) {
        binding.titleLabel.text = title
    }

    private fun refreshCheckState() {
        binding.checkBox.setState(config.checked)
        binding.expandedView.setVisible(config.checked)
        refreshActionView()
    }

    private fun refreshActionView() {
        // Empty text shows the default string resource in light grey. Any other text uses the
        // normal colour.
        if (config.text.isEmpty()) {
            binding.actionLabel.setText(defaultActionText)
            binding.actionLabel.setTextColor(lightTextColor)
        } else {
            binding.actionLabel.setTextColor(textColor)
            binding.actionLabel.text = config.text
        }
        // Clear appears only when the row is checked and has text set.
        binding.clearButton.setVisible(config.checked && config.text.isNotEmpty())
    }

    fun setActionClickListener(listener: ActionClickListener) {
        binding.actionLabel.setOnClickListener {
            // Reads config at click time, so the listener sees the state after any later setConfig
            // call.
            listener.msActionClick(config)
        }
    }

    fun setActionFocusListener(listener: ActionFocusListener) {
        binding.actionLabel.setOnFocusChangeListener { v, hasFocus ->
            listener.jobHoursViewFocus(v, hasFocus)
        }
    }

    fun setActionText(@StringRes txt: Int) {
        // Changes what is shown right away only while the text is empty.
        defaultActionText = txt
        refreshActionView()
    }

    fun setConfig(config: Config) {
        this.config = config
        refreshCheckState()
    }

    class Config() : Parcelable {
        var extraData: Any? = null
        var text = ""
        var checked = false

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(1)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config()
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }
}
