package com.drarivia.android.careview.ui.common;

import android.view.View;

import app.attribute.result.ServerStatus;
import app.shared.core.request.ListRequestListener;
import com.drarivia.sdk.models.SearchParameters;

import java.util.List;

/**
 * Paged list loader: mStart is the offset of the page being requested and mMax the page size. A
 * fetch is in progress while mIsFetching is true.
 */
public abstract class FetchListSource implements ListRequestListener {

    public int mStart = 0;
    public int mMax = 10;
    public boolean mIsFetching;
    public String mContextId;
    public boolean mHasFetched;
    public boolean mIsPaginationRequired = true;
    public ServerStatus mStatusCode;
    public View mEmptyView = null;
    public SearchParameters mSearchParameters = null;
    /**
     * global flag to stop load more if list has been popuated with all the data
     */
    public boolean mCanLoadMore = true;


    public boolean getIsFetching() {
        return mIsFetching;
    }


    public abstract void fetchSource();

    public void setIsPaginationRequired(boolean isPaginationRequired) {
        this.mIsPaginationRequired = isPaginationRequired;
    }

    public String getContextId() {
        return mContextId;
    }

    public void setContextId(String contextId) {
        this.mContextId = contextId;
    }

    public void stopFetch() {
        this.mIsFetching = false;
    }

    //Starts a fetch unless one is already running
    public final void execute() {
        if (!mIsFetching) {
            mIsFetching = true;
            fetchSource();
        }

    }

    public int getStart() {
        return mStart;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        this.mMax = max;
    }

    /**
     * Use this property to provide the EmptyView Customization for the list in the fetch
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    @Override
    public void requestCompleted(int requestCode, String id, List result, ServerStatus statusCode, String sMessage) {

        mStatusCode = statusCode;
        mContextId = id;
        mIsFetching = false;
        mHasFetched = true;
        // An empty view is built only when the first page (mStart 0) comes back as a non-null
        // empty list, or for the not-connected status; an empty later page just ends the list
        // quietly.
        if (((result != null && result.size() == 0 && mStart == 0) || statusCode == ServerStatus.FACEBOOK_NOT_CONNECTED)) {
            // nothing was found, so a special empty view is displayed to the user
            mEmptyView = setDynamicEmptyViewFactory();
            if (mEmptyView == null) {
                mEmptyView = setStaticEmptyViewAssets();
            }
        }
    }

    /**
     * Set the empty view assets, used when no dynamic empty view is provided
     */
    public abstract View setStaticEmptyViewAssets();

    /**
     * This method is called on requestCompleted when the first page is empty or the status
     * requires it, to see if the view needs to be changed from static.
     */
    public abstract View setDynamicEmptyViewFactory();

    public void reStart() {
        mStart = 0;
    }

    /**
     * Disables pagination for the list that is being shown in the application
     */
    public void disableLoadMore(boolean canLoadmore) {
        mCanLoadMore = false;
    }

    /**
     * Advances by one page, e.g. start 20 with max 10 requests from 30. Does nothing while a
     * fetch is in progress, and marks the fetch as running like execute.
     */
    public void loadMore() {
        if (!mCanLoadMore || mIsFetching)
            return;
        mStart += mMax;
        mIsFetching = true;
        fetchSource();
    }

    /**
     * set the searchParameters of the list source
     */
    public void setSearchParameters(SearchParameters mSearchParameters) {
        this.mSearchParameters = mSearchParameters;
    }

    /**
     * return the mSearchParameters
     */
    public SearchParameters getSearchParameters() {
        return mSearchParameters;
    }

    public boolean canLoadMore() {
        return mCanLoadMore;
    }
}
