package ii

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** One row of an [ActionSheet]: an optional icon (0 for none), the label's colour and the label. */
class SheetItem(@DrawableRes val icon: Int, @ColorRes val color: Int, val label: String)
