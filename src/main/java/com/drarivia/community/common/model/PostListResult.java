/*
 * Holds a paged list of Post and a stream of network error messages, both as LiveData, so an
 * observer can follow loaded pages and errors separately. The constructor rejects null for either
 * field through Kotlin's null checks. equals, hashCode and toString work on the two held
 * references.
 */
package com.drarivia.community.common.model;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;
import com.android.tools.r8.GeneratedOutlineSupport;

import androidx.paging.PagedList;

@JsonClass(generateAdapter = true)
public final class PostListResult {

    public final LiveData<PagedList<Post>> data;
    public final LiveData<String> networkErrors;

    public PostListResult(LiveData<PagedList<Post>> data, LiveData<String> networkErrors) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(networkErrors, "networkErrors");
        this.data = data;
        this.networkErrors = networkErrors;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PostListResult) {
                PostListResult result = (PostListResult) other;
                // Equality defers to the two LiveData objects' own equals methods.
                if (Intrinsics.areEqual(this.data, result.data) && Intrinsics.areEqual(this.networkErrors, result.networkErrors)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int errorsHash = 0;
        LiveData<PagedList<Post>> data = this.data;
        // Example: a data hash of 1 and a networkErrors hash of 2 give 1 * 31 + 2 = 33. A null
        // field would count as 0, though the constructor never stores null.
        int result = (data != null ? data.hashCode() : 0) * 31;
        LiveData<String> networkErrors = this.networkErrors;
        if (networkErrors != null) {
            errorsHash = networkErrors.hashCode();
        }

        return result + errorsHash;
    }

    @Override
    public String toString() {
        return GeneratedOutlineSupport.U0("PostListResult(data=").append(this.data).append(", networkErrors=").append(this.networkErrors).append(")").toString();
    }

}
