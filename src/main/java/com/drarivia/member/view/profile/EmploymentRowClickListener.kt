/*
 * Makes the two boxes mutually exclusive. Each click flips the first box, then sets the second to
 * the opposite of that new state, so exactly one ends up checked.
 */
package com.drarivia.member.view.profile

import android.view.View
import com.drarivia.patternlib.CareCheckBox

internal class EmploymentRowClickListener(
    private val checkBox: CareCheckBox, private val toggleView: CareCheckBox) : View.OnClickListener {
    override fun onClick(v: View?) {
        checkBox.state = !checkBox.state
        toggleView.state = !checkBox.state
    }
}
