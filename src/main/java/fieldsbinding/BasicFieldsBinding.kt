package fieldsbinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * View binding shared by the basic fields and the onboarding fields gallery screens. Each passes
 * twenty views in the order it looks them up (alphabetical by id); the named properties are the
 * views of one screen or the other, by position.
 *
 * Basic fields: basic_field_title, clear_edittext_layout, clear_icon, edit_text_password,
 * helper_text_eight, _eleven, _fifteen, _five, _four, _fourteen, _nine, _one, _seven, _six, _ten,
 * _thirteen, _three, _twelve, _two, split_field_title.
 *
 * Onboarding fields: filled top four, one, three, two; top four, one, three, two; filled code
 * layout; phone_no_edit1..3; phone number edit two; phone verification field; pvf0..2; pvh0..2.
 */
class BasicFieldsBinding(
    private val rootView: ConstraintLayout,
    v0: View, v1: View, v2: View, v3: View, v4: View, v5: View, v6: View, v7: View, v8: View, v9: View,
    v10: View, v11: View, v12: View, v13: View, v14: View, v15: View, v16: View, v17: View, v18: View, v19: View
) : ViewBinding {
    @JvmField val views: List<View> = listOf(v0, v1, v2, v3, v4, v5, v6, v7, v8, v9,
        v10, v11, v12, v13, v14, v15, v16, v17, v18, v19)

    override fun getRoot(): View = rootView

    // Basic fields. The clear icon empties helper text five, the field set just before it.
    @JvmField val textField: View = v7
    val clearIcon: View get() = views[2]
    val editFieldOne: MaterialEditText get() = views[11] as MaterialEditText
    val editFieldTwo: MaterialEditText get() = views[18] as MaterialEditText
    val editFieldThree: MaterialEditText get() = views[16] as MaterialEditText
    val editFiledFour: MaterialEditText get() = views[8] as MaterialEditText
    val editFieldFive: MaterialEditText get() = views[7] as MaterialEditText
    val editFieldSix: MaterialEditText get() = views[13] as MaterialEditText
    val editFiledSeven: MaterialEditText get() = views[12] as MaterialEditText
    val editField: MaterialEditText get() = views[4] as MaterialEditText
    val editField9: MaterialEditText get() = views[10] as MaterialEditText
    val editFeildE: MaterialEditText get() = views[5] as MaterialEditText
    val editFieldC: MaterialEditText get() = views[17] as MaterialEditText
    val dynamicNameVariable: MaterialEditText get() = views[6] as MaterialEditText

    // Onboarding fields.
    val codeVerificationFilledTopFour: View get() = views[0]
    val codeVerificationFilledTopOne: View get() = views[1]
    val codeVerificationFilledTopThree: View get() = views[2]
    val codeVerificationFilledTopTwo: View get() = views[3]
    val codeVerificationTopFour: View get() = views[4]
    val codeVerificationTopOne: View get() = views[5]
    val codeVerificationTopThree: View get() = views[6]
    val codeVerificationTopTwo: View get() = views[7]
    val phoneNoEdit1: View get() = views[9]
    val phoneNoEdit2: View get() = views[10]
    val phoneNoEdit3: View get() = views[11]
    val pvf0: View get() = views[14]
    val pvf1: View get() = views[15]
    val pvf2: View get() = views[16]
    val pvh0: View get() = views[17]
    val pvh1: View get() = views[18]
    val pvh2: View get() = views[19]
}
