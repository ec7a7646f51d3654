/*
 * Binds the account form's layout for the activity that shows it: inflate() inflates the layout
 * with no parent and casts its root to ScrollView, and the constructor then finds every view by id
 * once, as the instance is built. The fields are fixed references after that, so callers read them
 * directly instead of searching the view tree each time.
 */
package th

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * View binding of activity_hoopla_account (HooplaAccountActivity): the form's views by their ids.
 */
class ActivityHooplaAccountBinding private constructor(@JvmField val root: ScrollView) {
    /**
     * Each field is found in declaration order while the object is built; since findViewById gives
     * a platform type assigned to a non-null property, an id missing from the layout makes
     * construction fail with a null-check error, and a view of another class with a
     * ClassCastException.
     */
    @JvmField val hooplaAccountAndSettingsParentView: ConstraintLayout = root.findViewById(R.id.hooplaAccountAndSettingsParentView)
    @JvmField val hooplafirstnamehelpdisc: TextView = root.findViewById(R.id.hooplafirstnamehelpdisc)
    @JvmField val hooplaAddressLine1disc: TextView = root.findViewById(R.id.hooplaAddressLine1disc)
    @JvmField val legalInfohelpdisc: TextView = root.findViewById(R.id.legalInfohelpdisc)
    @JvmField val genderSelector: PillSlider = root.findViewById(R.id.genderSelector)
    /**
     * These inputs all share one class, so swapping two ids would still bind without error and
     * only show up as the wrong field being read or filled.
     */
    @JvmField val textInputFirstName: CareTextInput = root.findViewById(R.id.textInputFirstName)
    @JvmField val textInputLastName: CareTextInput = root.findViewById(R.id.textInputLastName)
    @JvmField val textInputMiddleName: CareTextInput = root.findViewById(R.id.textInputMiddleName)
    @JvmField val textInputCreditCard: CareTextInput = root.findViewById(R.id.textInputCreditCard)
    @JvmField val textInputAddressLine1: CareTextInput = root.findViewById(R.id.textInputAddressLine1)
    @JvmField val textInputAddressLine2: CareTextInput = root.findViewById(R.id.textInputAddressLine2)
    @JvmField val textInputCity: CareTextInput = root.findViewById(R.id.textInputCity)
    @JvmField val textInputState: CareTextInput = root.findViewById(R.id.textInputState)
    @JvmField val textInputZip: CareTextInput = root.findViewById(R.id.textInputZip)
    @JvmField val textInputPrimaryPhone: CareTextInput = root.findViewById(R.id.textInputPrimaryPhone)
    @JvmField val textInputEmail: CareTextInput = root.findViewById(R.id.textInputEmail)
    @JvmField val textInputConfirmEmail: CareTextInput = root.findViewById(R.id.textInputConfirmEmail)
    @JvmField val textInputLegalFirstName: CareTextInput = root.findViewById(R.id.textInputLegalFirstName)
    @JvmField val textInputLegalLastName: CareTextInput = root.findViewById(R.id.textInputLegalLastName)
    @JvmField val textInputLegalMiddleName: CareTextInput = root.findViewById(R.id.textInputLegalMiddleName)
    @JvmField val textInputLegalAddressLine1: CareTextInput = root.findViewById(R.id.textInputLegalAddressLine1)
    @JvmField val textInputLegalAddressLine2: CareTextInput = root.findViewById(R.id.textInputLegalAddressLine2)
    @JvmField val textInputLegalCityZIP: CareTextInput = root.findViewById(R.id.textInputLegalCityZIP)
    @JvmField val textInputBirthDate: CareTextInput = root.findViewById(R.id.textInputBirthDate)
    @JvmField val memberStatus: CareTextInput = root.findViewById(R.id.memberStatus)
    @JvmField val dividerView4: View = root.findViewById(R.id.dividerView4)
    /**
     * Typed as plain View, so this binds whatever class the layout uses for this id; only View
     * members can be used without a cast.
     */
    @JvmField val legalInfoSection: View = root.findViewById(R.id.legalInfoSection)
    @JvmField val saveCta: Button = root.findViewById(R.id.saveCta)

    companion object {
        // The only way to get a binding, as the constructor is private; with a null parent and
        // attachToRoot false, inflate returns the layout's root itself, which must be a ScrollView
        // or the cast throws, and its layout_ attributes give no layout params until a parent adds
        // it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHooplaAccountBinding =
            ActivityHooplaAccountBinding(inflater.inflate(R.layout.activity_hoopla_account, null, false) as ScrollView)
    }
}
