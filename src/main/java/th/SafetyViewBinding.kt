/*
 * Finds the safety card's views in an already inflated root and keeps them as public fields. The
 * card's sections (careCheck, crc, mvr, icp, verifications) each have a container typed as plain
 * View. The crc and mvr sections each also carry an image, a status text and a call-to-action
 * text.
 */
package th

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView

/** View binding of safety_view (the caregiver profile's safety card): its sections' views by their ids. */
class SafetyViewBinding private constructor(@JvmField val root: View) {
    @JvmField val safetyDescription: LinkEnabledTextView = root.findViewById(R.id.safetyDescription)
    @JvmField val careCheckContainer: View = root.findViewById(R.id.careCheckContainer)
    @JvmField val verifiedLabel: TextView = root.findViewById(R.id.verifiedLabel)
    @JvmField val ranOnLabel: TextView = root.findViewById(R.id.ranOnLabel)
    @JvmField val careCheckVerifiedImage: ImageView = root.findViewById(R.id.careCheckVerifiedImage)
    @JvmField val crcContainer: View = root.findViewById(R.id.crcContainer)
    @JvmField val crcImage: ImageView = root.findViewById(R.id.crcImage)
    @JvmField val crcStatus: TextView = root.findViewById(R.id.crcStatus)
    @JvmField val crcCTA: TextView = root.findViewById(R.id.crcCTA)
    @JvmField val mvrContainer: View = root.findViewById(R.id.mvrContainer)
    @JvmField val mvrImage: ImageView = root.findViewById(R.id.mvrImage)
    @JvmField val mvrStatus: TextView = root.findViewById(R.id.mvrStatus)
    @JvmField val mvrCTA: TextView = root.findViewById(R.id.mvrCTA)
    @JvmField val icpContainer: View = root.findViewById(R.id.icpContainer)
    @JvmField val icpCTA: TextView = root.findViewById(R.id.icpCTA)
    @JvmField val verificationsHeader: TextView = root.findViewById(R.id.verificationsHeader)
    @JvmField val verificationsContainer: View = root.findViewById(R.id.verificationsContainer)
    /**
     * The phone, fb and email rows are looked up from root like every other field. They only need
     * to be somewhere in the card's layout, not under a given parent.
     */
    @JvmField val phoneNumberContainer: View = root.findViewById(R.id.phoneNumberContainer)
    @JvmField val fbContainer: View = root.findViewById(R.id.fbContainer)
    @JvmField val emailContainer: View = root.findViewById(R.id.emailContainer)

    companion object {
        // bind wraps the root as given; a lookup that fails throws here, before any half-bound
        // instance exists.
        @JvmStatic
        fun bind(root: View): SafetyViewBinding = SafetyViewBinding(root)
    }
}
