package com.drarivia.common.media.hoopla

import android.os.Bundle
import app.base.BaseActivity
import app.camera.CaptureConfig
import app.camera.MirrorVideoFragment
import app.camera.VideoViewerFragment
import app.member.ConsoleMode

/**
 * Plays a recorded, picked or profile video. The caller passes the file path or URL, its duration,
 * where it came from (mediaSource), the video and preview ratios and the camera it was taken with;
 * the video plays in a viewer fragment over the whole screen.
 */
class ViewVideoActivity : BaseActivity() {
    companion object {
        const val ZERO_VALUE = 0
    }

    lateinit var videoViewerFragment: MirrorVideoFragment

    @JvmField
    var videoFilePath: String? = null

    @JvmField
    var mediaSource: ConsoleMode = ConsoleMode.NONE

    @JvmField
    var duration: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoFilePath = intent.getStringExtra("video_file_path")
        duration = intent.getStringExtra("duration")
        (intent.getSerializableExtra("mediaSource") as? ConsoleMode)?.let { mediaSource = it }

        val config = CaptureConfig(intent.getStringExtra("video_thumbnail_url"), videoFilePath)
        config.duration = duration
        config.mediaSource = mediaSource
        config.aspectRatio = intent.getFloatExtra("videoSize", 0f)
        config.previewRatio = intent.getFloatExtra("previewSize", 0f)
        config.frontCamera = intent.getBooleanExtra("frontCamera", false)
        videoViewerFragment = VideoViewerFragment.newInstance(config)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, videoViewerFragment, "VideoViewerFragment")
            .commit()
    }
}
