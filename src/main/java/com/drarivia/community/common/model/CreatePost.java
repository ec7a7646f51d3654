/*
 * Immutable holder for a new post's category, content, anonymity flag, title and topics, whose
 * constructor parameters carry the JSON key names. equals, hashCode and toString each use all five
 * fields. copy builds a new instance purely from its arguments and does not reuse the current
 * field values.
 */
package com.drarivia.community.common.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Objects;

/**
 * With generateAdapter set, Moshi looks for an adapter class named after this type, here
 * CreatePostJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class CreatePost {
    public final Integer category;
    public final String content;
    public final boolean isAnonymous;
    public final String title;
    /**
     * Stored as passed without copying, so later changes the caller makes to the list show through
     * this object.
     */
    public final List<String> topics;

    public CreatePost(@Json(name = "category") Integer category, @Json(name = "content") String content,
            @Json(name = "is_anonymous") boolean isAnonymous, @Json(name = "title") String title,
            @Json(name = "topics") List<String> topics) {
        this.category = category;
        this.content = content;
        this.isAnonymous = isAnonymous;
        this.title = title;
        this.topics = topics;
    }

    public final CreatePost copy(@Json(name = "category") Integer category, @Json(name = "content") String content,
            @Json(name = "is_anonymous") boolean isAnonymous, @Json(name = "title") String title,
            @Json(name = "topics") List<String> topics) {
        return new CreatePost(category, content, isAnonymous, title, topics);
    }

    @Override
    public boolean equals(Object o) {
        // Returns true at once on identity; otherwise every field must match, and Objects.equals
        // makes two nulls count as equal.
        if (this != o) {
            if (o instanceof CreatePost) {
                CreatePost post = (CreatePost) o;
                if (Objects.equals(category, post.category) && Objects.equals(content, post.content)
                        && isAnonymous == post.isAnonymous && Objects.equals(title, post.title)
                        && Objects.equals(topics, post.topics)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the running total multiplied by 31, with null counting as
        // 0 and the flag as 1 or 0. For example, with category 2 and everything else null or
        // false, the result is 2 * 31^4 = 1847042.
        int result = (category != null ? category.hashCode() : 0) * 31;
        result = (result + (content != null ? content.hashCode() : 0)) * 31;
        result = (result + (isAnonymous ? 1 : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (topics != null ? topics.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CreatePost(category=" + category + ", content=" + content + ", isAnonymous=" + isAnonymous
                + ", title=" + title + ", topics=" + topics + ")";
    }
}
