package app.feature.community.create.di

import app.feature.community.create.CreatePostFragment
import app.feature.community.create.TopicFragment
import com.drarivia.community.create.CmCreatePostActivity

/** Injects the post editor screen: the activity and its editor and topic fragments. */
internal interface CreatePostComponent {

    fun inject(activity: CmCreatePostActivity)

    fun inject(fragment: CreatePostFragment)

    fun inject(fragment: TopicFragment)
}
