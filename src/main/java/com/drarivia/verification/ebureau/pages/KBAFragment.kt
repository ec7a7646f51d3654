/*
 * Builds a question page from its arguments: the question string fills the question view, and each
 * string of the answer array becomes a CareRadioButton in the answers group.
 */
package com.drarivia.verification.ebureau.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.main.LayoutIds
import app.main.ViewIds
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CareRadioGroup

/** One knowledge question of the identity check: its text and one radio button per answer. */
class KBAFragment : Fragment() {
    /**
     * It is set in onCreateView, so reading it before the view exists throws.
     */
    lateinit var radioGroup: CareRadioGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.kba_question_fragment, container, false)
        view.findViewById<TextView>(ViewIds.question).text = requireArguments().getString("question")
        radioGroup = view.findViewById(ViewIds.answers)
        // A missing answer array adds no buttons instead of failing.
        for (answer in requireArguments().getStringArray("answer").orEmpty()) {
            radioGroup.addView(CareRadioButton(requireContext(), answer, false, 0, 0).apply { id = View.generateViewId() })
        }
        return view
    }
}
