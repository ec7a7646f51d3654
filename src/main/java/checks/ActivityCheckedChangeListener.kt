package checks

import com.drarivia.patternlib.PatternLibTagMarker
import com.drarivia.search.view.activity.SearchRefineActivity

/** The check listener the search filter screen hands its check boxes (kind 18). */
class ActivityCheckedChangeListener(val activity: SearchRefineActivity, val kind: Int) : PatternLibTagMarker
