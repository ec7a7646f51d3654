/*
 * Lets the user pick a number of children from the counts a provider profile lists rates for, with
 * one radio button per count. The profile and the selected count come from the launching intent on
 * first creation and from the saved state after re-creation. onSaveInstanceState writes both back
 * under the same keys. The group's change listener keeps childrenCount in step with the checked
 * button, whose tag holds its count.
 */
package com.drarivia.scheduling.ui.bookings

import android.os.Build
import android.os.Bundle
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.DrawableIds as RadioButtonPattern
import com.drarivia.patternlib.StyleResources as StyleRes
import care.model.ProviderProfile
import app.base.BaseActivity
import d9.CareForKidsBinding
import interests.findJobInterest
import wm.R

class CareForKidsActivity : BaseActivity() {
    private var profile: ProviderProfile? = null
    /**
     * Starts at 1 until onCreate reads the intent or the saved state.
     */
    private var childrenCount = DEFAULT_VALUE + 1

    private lateinit var binding: CareForKidsBinding

    private companion object {
        const val EXTRA_PROFILE = "profile"
        const val EXTRA_CHILDREN_COUNT = "childrenCount"
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CareForKidsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.care_for)

        if (savedInstanceState == null) {
            // The typed getSerializable overloads only exist from API 33 on
            profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_PROFILE, ProviderProfile::class.java)
            } else {
                intent.getSerializableExtra(EXTRA_PROFILE) as? ProviderProfile
            }

            // When the intent carries no count, one child is preselected.
            childrenCount = intent.getIntExtra(EXTRA_CHILDREN_COUNT, DEFAULT_VALUE + 1)
        } else {
            profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(EXTRA_PROFILE, ProviderProfile::class.java)
            } else {
                savedInstanceState.getSerializable(EXTRA_PROFILE) as? ProviderProfile
            }
            // Unlike the intent path, a missing key here yields 0, which matches no button.
            childrenCount = savedInstanceState.getInt(EXTRA_CHILDREN_COUNT)
        }

        // Nothing is added when the profile, its job interest or the rate map is null. Otherwise
        // each key gets one button, so a key of 1 reads "1 child" and 3 reads "3 children".
        profile.findJobInterest()
            ?.preferences?.ratesByNumberOfChildren?.keys?.forEach {  count ->
                val titleText = if (count == 1) {
                    "$count child"
                }else {
                    "$count children"
                }
                // Only the button whose count equals the current selection starts checked.
                val isChecked = count == childrenCount
                binding.radioGroup.addView(
                    CareRadioButton(
                        this@CareForKidsActivity,
                        titleText,
                        isChecked,
                        RadioButtonPattern.radiobuttonpattern,
                        StyleRes.NavigationItemText
                    ).apply {
                        // The change listener reads this tag back as the selected count.
                        tag = count
                    }
                )
            }

        binding.radioGroup.setCheckedButtonChangeListener {
            // An id of 0 resets the selection to 0. Any other id is looked up and its button's tag
            // is cast to Int.
            childrenCount = if (it != 0) {
                binding.radioGroup.checkedRadioButtonView(it)?.tag as Int
            } else {
                0
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(EXTRA_PROFILE, profile)
        outState.putInt(EXTRA_CHILDREN_COUNT, childrenCount)
        super.onSaveInstanceState(outState)
    }
}
