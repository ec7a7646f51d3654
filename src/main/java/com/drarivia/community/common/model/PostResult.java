/*
 * Immutable holder that pairs a list of posts with pagination data, bound to the JSON keys
 * "objects" and "pagination" by the constructor's @Json names. copy, equals and hashCode all work
 * on the two fields by value, and either field may be null.
 */
package com.drarivia.community.common.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.Transient;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(
    generateAdapter = true
)
public final class PostResult {
  public final List<Post> post;

  /**
   * kotlin.jvm.Transient marks the field transient only for Java serialization;
   * PostResultJsonAdapter still reads and writes this value under "pagination".
   */
  @Transient
  public final Pagination pagination;

  public PostResult(@Json(name = "objects") List<Post> post, @Json(name = "pagination") Pagination pagination) {
    this.post = post;
    this.pagination = pagination;
  }

  public final PostResult copy(@Json(name = "objects") List<Post> post, @Json(name = "pagination") Pagination pagination) {
    return new PostResult(post, pagination);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PostResult) {
        PostResult other = (PostResult) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two results
        // with null lists and equal pagination match.
        if (Intrinsics.areEqual(post, other.post) && Intrinsics.areEqual(pagination, other.pagination)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Null fields hash as 0. For example, a null post with a pagination hash of 5 gives 0*31+5 =
    // 5.
    int hashCode = ((post != null ? post.hashCode() : 0));
    return ((hashCode * 31) + (pagination != null ? pagination.hashCode() : 0));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PostResult(post=");
    sb.append(post);
    // The label reads "paginationInfo" even though the field is named pagination.
    sb.append(", paginationInfo=");
    sb.append(pagination);
    sb.append(")");
    return sb.toString();
  }
}
