package app.modules.community.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.modules.community.R
import com.bumptech.glide.Glide
import com.drarivia.patternlib.CircularImageView

/**
 * A community member's profile: photo, display name and user name, read from the arguments that
 * CmUserProfileActivity.launch puts in (USER_NAME, DISPLAY_NAME, DISPLAY_IMAGE).
 */
class CmUserProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.cm_user_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userName = arguments?.getString("USER_NAME")
        val displayName = arguments?.getString("DISPLAY_NAME")
        val image = arguments?.getString("DISPLAY_IMAGE")
        view.findViewById<TextView>(R.id.cm_profile_display_name).text =
            if (displayName.isNullOrEmpty()) userName.orEmpty() else displayName
        view.findViewById<TextView>(R.id.cm_profile_user_name).text = userName.orEmpty()
        val photo = view.findViewById<CircularImageView>(R.id.cm_profile_image)
        // No photo (or the server's "null") shows the initials avatar instead.
        if (image.isNullOrEmpty() || image == "null") {
            photo.setDefaultProfileBitmap(if (displayName.isNullOrEmpty()) userName else displayName)
        } else {
            Glide.with(this).load(image).into(photo)
        }
    }
}
