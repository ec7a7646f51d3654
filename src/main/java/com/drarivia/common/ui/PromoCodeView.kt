/*
 * Promo code widget with three rows: a redeem link, a code entry row and a code-entered row.
 * Tapping the link swaps it for the entry row. Apply hides the keyboard and posts the typed code
 * to textPromoCode, and Remove posts true to eventPromoRemoved. updateViewState shows only the
 * redeem link again, and runs at construction and after Remove. The info and success texts have
 * plain setters and getters.
 */
package com.drarivia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.drarivia.common.R
import databinding.PromoCodeBinding

class PromoCodeView: LinearLayout {
    private var binding: PromoCodeBinding
    var eventPromoRemoved = MutableLiveData<Boolean>()
    var textPromoCode = MutableLiveData<String>()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, defaultFlags) {
        // Inflated without attaching, then added by hand so the binding can be built from the
        // inflated root.
        val view: View = LayoutInflater.from(context).inflate(R.layout.promo_code_view, this, false)
        addView(view)
        binding = PromoCodeBinding.bind(view)
        binding.textRedeemCode.setOnClickListener {
            binding.textRedeemCode.visibility = View.GONE
            binding.linearEnterCode.visibility = View.VISIBLE
        }
        binding.buttonApplyCode.setOnClickListener {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            // Setting value rather than posting delivers the code at once; this needs the main
            // thread, where click listeners run.
            textPromoCode.value = binding.textInputPromoCode.textInputEditText.text.toString()
        }
        binding.textRemoveCode.setOnClickListener {
            eventPromoRemoved.value = true
            updateViewState()
        }
        updateViewState()
    }

    private companion object {
        const val defaultFlags = 0
    }

    fun updateViewState() {
        binding.let {
            it.textRedeemCode.visibility = View.VISIBLE
            it.linearEnterCode.visibility = View.GONE
            it.linearCodeEntered.visibility = View.GONE
        }
    }

    fun setPromoCodeInfo(text: String) {
        binding.textPromoCodeInfo.text = text
    }

    fun getPromoCodeInfo(): String {
        return binding.textPromoCodeInfo.text.toString()
    }

    fun setPromoCodeSuccess(text: String) {
        binding.textPromoCodeSuccess.text = text
    }

    fun getPromoCodeSuccess(): String {
        return binding.textPromoCodeSuccess.text.toString()
    }

}
