/*
 * Immutable holder that pairs a topic list with pagination data, bound to the JSON keys "objects"
 * and "pagination" by the constructor's @Json names. copy, equals and hashCode all work on these
 * two fields by value, and both fields may be null.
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
public final class TopicResult {
  public final List<Topic> topics;

  /**
   * Transient affects only Java serialization; TopicResultJsonAdapter still reads and writes
   * "pagination".
   */
  @Transient
  public final Pagination pagination;

  public TopicResult(@Json(name = "objects") List<Topic> topics,
      @Json(name = "pagination") Pagination pagination) {
    this.topics = topics;
    this.pagination = pagination;
  }

  /**
   * Both values must be passed in, because nothing is carried over from this instance.
   */
  public final TopicResult copy(@Json(name = "objects") List<Topic> topics,
      @Json(name = "pagination") Pagination pagination) {
    return new TopicResult(topics, pagination);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof TopicResult) {
        TopicResult other = (TopicResult) obj;
        // The comparison is null-safe: two null lists are equal, but a null list and an empty list
        // are not.
        if (Intrinsics.areEqual(topics, other.topics) && Intrinsics.areEqual(pagination, other.pagination)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null field hashes as 0. For example, when both fields are null the result is 0*31+0 = 0.
    int hashCode = ((topics != null ? topics.hashCode() : 0));
    return ((hashCode * 31) + (pagination != null ? pagination.hashCode() : 0));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TopicResult(topics=");
    sb.append(topics);
    // Printed under the label "paginationInfo" rather than the field name.
    sb.append(", paginationInfo=");
    sb.append(pagination);
    sb.append(")");
    return sb.toString();
  }
}
