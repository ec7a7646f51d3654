package videoui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

/** View binding of activity_take_video: the hold-to-record screen with its camera preview, controls and progress. */
class TakeVideoBinding(
    @JvmField val videoView: ScrollView,
    @JvmField val cancelButton: View,
    @JvmField val completeCta: View,
    @JvmField val dot: ImageView,
    @JvmField val flash: ImageView,
    @JvmField val gallery: ImageView,
    @JvmField val indicator: ImageView,
    @JvmField val previewProgressLayout: View,
    @JvmField val recorderProgressBar: ProgressBar,
    @JvmField val reverseCamera: View,
    @JvmField val timerText: TextView,
    @JvmField val toolTip: TextView,
    @JvmField val toolTipContainer: View,
    @JvmField val topVideoContainer: View,
    @JvmField val videoCaptureActivityLayout: View,
    @JvmField val videoCaptureContainer: View,
    @JvmField val videoCapturePreviewFragment: FrameLayout,
    @JvmField val videoControlsContainer: View,
    @JvmField val videoRecordButton: ImageView,
)
