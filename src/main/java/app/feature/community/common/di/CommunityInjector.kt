package app.feature.community.common.di

import app.feature.community.create.di.CreatePostComponent
import app.feature.community.create.di.DaggerCreatePostComponent

/** Entry point of the community screens' components. */
object CommunityInjector {

    /** A new component for the post editor screen and its two fragments. */
    internal fun createPostComponent(): CreatePostComponent = DaggerCreatePostComponent.create()
}
