package xe

import android.app.Activity
import android.view.View
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.careui.views.WebViewActivity

/** A text's link, by kind: 14 the paid-basic intro's "current benefits" opens the caregivers' benefits page. */
class TextLinkClickListener(private val activity: Activity, private val kind: Int) : LinkEnabledTextView.OnTextLinkClickListener {
    override fun onTextLinkClick(textView: View, clickedString: String) {
        if (kind == 14) {
            WebViewActivity.start(activity, BENEFITS_URL, clickedString, false)
        }
    }

    companion object {
        const val BENEFITS_URL = "https://www.sitterly.example/benefits"
    }
}
