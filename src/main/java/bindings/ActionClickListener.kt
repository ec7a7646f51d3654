/*
 * Keeps the backup-care provider profile's views, found by id under the root given to bind: back
 * arrow, avatar, name, location, ages cared for, bio and experience, highlight and care-history
 * sections, and the action button. The constructor is private, so bind is the only way to make
 * one.
 */
package bindings

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.Avatar

/** View binding of activity_enterprise_provider_profile (the backup-care provider profile): the views it fills. */
class ActionClickListener private constructor(val root: View) {
    /**
     * Each lookup runs at construction and the properties are non-null, so a root missing any of
     * these ids makes bind throw.
     */
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val avatarProfile: Avatar = root.findViewById(R.id.avatarProfile)
    val tvName: TextView = root.findViewById(R.id.tvName)
    val tvLocation: TextView = root.findViewById(R.id.tvLocation)
    val tvCaredFor: TextView = root.findViewById(R.id.tvCaredFor)
    val tvAboutProvider: TextView = root.findViewById(R.id.tvAboutProvider)
    val tvBio: TextView = root.findViewById(R.id.tvBio)
    val tvExperience: TextView = root.findViewById(R.id.tvExperience)
    val tvNewBorn: TextView = root.findViewById(R.id.tvNewBorn)
    val tvToddler: TextView = root.findViewById(R.id.tvToddler)
    val tvEarlySchoolAge: TextView = root.findViewById(R.id.tvEarlySchoolAge)
    val tvElementarySchoolAge: TextView = root.findViewById(R.id.tvElementarySchoolAge)
    val tvHeaderHighlights: TextView = root.findViewById(R.id.tvHeaderHighlights)
    val llHighlights: LinearLayout = root.findViewById(R.id.llHighlights)
    val dividerHighlights: View = root.findViewById(R.id.dividerHighlights)
    val tvHeaderCareHistory: TextView = root.findViewById(R.id.tvHeaderCareHistory)
    val llCareHistory: LinearLayout = root.findViewById(R.id.llCareHistory)
    val btnAction: Button = root.findViewById(R.id.btnAction)

    companion object {
        // JvmStatic lets Java callers write ActionClickListener.bind(root).
        @JvmStatic
        fun bind(root: View) = ActionClickListener(root)
    }
}
