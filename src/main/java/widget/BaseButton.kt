package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The pattern library's plain text button that its styled buttons (such as DescriptiveButton)
 * build on.
 */
open class BaseButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatButton(context, attrs, defStyleAttr)
