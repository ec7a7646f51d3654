package databinding

import android.view.View
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.Avatar

/** View binding of fragment_hoopla_care_profile (HooplaCareProfileFragment): the avatar the fragment binds. */
class IndexClickListener private constructor(@JvmField val root: View) {
    @JvmField val avatar: Avatar = root.findViewById(R.id.avatar)

    companion object {
        @JvmStatic
        fun bind(view: View): IndexClickListener = IndexClickListener(view)
    }
}
