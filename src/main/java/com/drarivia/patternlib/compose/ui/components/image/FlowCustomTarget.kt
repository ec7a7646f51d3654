/*
 * Bridges a Glide image load into a coroutine channel: each Glide callback sends the matching
 * ImageState through the given producer scope. A load start sends Loading and leaves the channel
 * open. Ready, failed and cleared each send their final state and then close the channel, so a
 * flow built on this producer completes after exactly one of those states.
 */
package com.drarivia.patternlib.compose.ui.components.image

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class FlowCustomTarget(private val producerScope: ProducerScope<ImageState>): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        producerScope.trySendBlocking(ImageState.Success(resource))
        producerScope.channel.close()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        producerScope.trySendBlocking(ImageState.Initial)
        producerScope.channel.close()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        producerScope.trySendBlocking(ImageState.Failure)
        producerScope.channel.close()
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        producerScope.trySendBlocking(ImageState.Loading)
    }
}
