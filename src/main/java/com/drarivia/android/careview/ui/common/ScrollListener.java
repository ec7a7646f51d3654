/*
 * Watches a RecyclerView's scrolling and, when it settles or slows after a drag, works out which
 * request-sized pages cover the visible rows. It asks the subclass to load each page start that is
 * not yet recorded, through getCollection. Recorded starts are kept in mFetchedStartIndexes, and
 * only clear() empties it, so until then each page start is requested at most once.
 */
package com.drarivia.android.careview.ui.common;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Hashtable;

public abstract class ScrollListener extends RecyclerView.OnScrollListener implements ScrollListenerHelper {

    public LinearLayoutManager mLayoutManager;
    public int mFirstVisItem = 0;
    public int mLastVisItem = 0;
    public int mNoItemsPerSreen = 0;
    public int mNoOfItemsPerRequest;
    /**
     * Keys and values are both the page start index, so the value lookup done by contains gives
     * the same result as a key lookup.
     */
    public Hashtable<Integer, Integer> mFetchedStartIndexes = new Hashtable<Integer, Integer>();
    /**
     * When true, the page before the first visible page and the page after the last visible page
     * are also requested in advance.
     */
    public boolean mLoadNextVisibleItems = true;
    public int mStratIndexOfFirstVisItem;
    public int mStartIndexOfLastVisItem;
    public boolean mbLoadNextContent = false;

    public ScrollListener(LinearLayoutManager listLayoutManager, int noOfItemsPerRequest) {
        mLayoutManager = listLayoutManager;
        mNoOfItemsPerRequest = noOfItemsPerRequest;
    }

    public void clear() {
        mFetchedStartIndexes.clear();
    }

    public int getFirstVisItem() {
        return mFirstVisItem;
    }

    /**
     * Queries the layout manager directly, unlike getFirstVisItem, which returns the position
     * cached by the last fetch check.
     */
    public int getLastVisItem() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {

            case RecyclerView.SCROLL_STATE_IDLE:

                shouldFetch();

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                // A drag arms a one-shot check, which onScrolled runs once the scroll steps become
                // small.
                mbLoadNextContent = true;
                break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Steps under 10 pixels count as the scroll slowing down; clearing the flag means each
        // drag triggers at most one check from here.
        if (Math.abs(dy) < 10) {
            if (mbLoadNextContent) {
                mbLoadNextContent = false;
                Log.d("DebugProvSearch", "onScrolled just b4 calling fetchMore");
                shouldFetch();
            }

        }


    }

    // Requests every page around the visible range that has not been fetched yet
    private void shouldFetch() {

        mFirstVisItem = mLayoutManager.findFirstVisibleItemPosition();
        mLastVisItem = mLayoutManager.findLastVisibleItemPosition();
        mNoItemsPerSreen = mLastVisItem - mFirstVisItem;

        Log.d("Debug", "mFirstVisItem: " + mFirstVisItem + " mLastVisItem: " + mLastVisItem);

        // The first position plus the visible span equals the last visible position.
        firstVisibleIndex(mFirstVisItem + mNoItemsPerSreen);

        // Rounds down to the start of a page: with 10 items per request, a first position of 23
        // and a last of 37 give starts 20 and 30. The page size must not be zero.
        mStratIndexOfFirstVisItem = mFirstVisItem - mFirstVisItem % mNoOfItemsPerRequest;
        mStartIndexOfLastVisItem = mLastVisItem - mLastVisItem % mNoOfItemsPerRequest;
        Log.d("Debug", "mStratIndexOfFirstVisItem: " + mStratIndexOfFirstVisItem + " mStartIndexOfLastVisItem: " + mStartIndexOfLastVisItem);

        // While only the first page is visible, it is marked as fetched without a request being
        // made.
        if (mStratIndexOfFirstVisItem == 0 && mStartIndexOfLastVisItem == 0) {

            mFetchedStartIndexes.put(mStratIndexOfFirstVisItem, mStratIndexOfFirstVisItem);
        }

        if (!mFetchedStartIndexes.contains(mStratIndexOfFirstVisItem)) {
            mFetchedStartIndexes.put(mStratIndexOfFirstVisItem, mStratIndexOfFirstVisItem);
            getCollection(mStratIndexOfFirstVisItem);
        }
        if (!mFetchedStartIndexes.contains(mStartIndexOfLastVisItem)) {
            mFetchedStartIndexes.put(mStartIndexOfLastVisItem, mStartIndexOfLastVisItem);
            getCollection(mStartIndexOfLastVisItem);
        }

        if (mLoadNextVisibleItems) {
            // The greater-than-zero test keeps page 0 and negative starts out of the look-behind
            // request; in the example above it requests 10, and the look-ahead requests 40.
            if (!mFetchedStartIndexes.contains(mStratIndexOfFirstVisItem - mNoOfItemsPerRequest) && (mStratIndexOfFirstVisItem - mNoOfItemsPerRequest) > 0) {
                mFetchedStartIndexes.put(mStratIndexOfFirstVisItem - mNoOfItemsPerRequest, mStratIndexOfFirstVisItem - mNoOfItemsPerRequest);
                getCollection(mStratIndexOfFirstVisItem - mNoOfItemsPerRequest);
            }
            if (!mFetchedStartIndexes.contains(mStartIndexOfLastVisItem + mNoOfItemsPerRequest)) {
                mFetchedStartIndexes.put(mStartIndexOfLastVisItem + mNoOfItemsPerRequest, mStartIndexOfLastVisItem + mNoOfItemsPerRequest);
                getCollection(mStartIndexOfLastVisItem + mNoOfItemsPerRequest);
            }
        }

    }

    public void scrollToPosition(int position) {
        mLayoutManager.scrollToPosition(position);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }
}
