/*
 * Holds a list of ProfilePhoto items loaded through a repository. handleResult copies a successful
 * result into cachedItems and posts it on items, or posts an error text on errorMessage.
 * getSelectedItem later picks one item from the cached copy. Both outputs are written with
 * postValue, so handleResult may run on a background thread.
 */
package app.capture;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiResult;

import app.attribute.result.ServerStatus;
import app.member.ProfilePhoto;

import config.SourceHolder;

import com.drarivia.patternlib.SingleLiveEvent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemListViewModel extends ViewModel {

    public final SourceHolder repository;
    public final SingleLiveEvent items = new SingleLiveEvent();
    public final SingleLiveEvent errorMessage = new SingleLiveEvent();
    /**
     * Cleared and refilled on each successful result with data; getSelectedItem reads only this
     * copy.
     */
    public final ArrayList<ProfilePhoto> cachedItems = new ArrayList<>();

    public ItemListViewModel(SourceHolder repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public static final void handleResult(ItemListViewModel itemListViewModel, ApiResult result) {
        // Stays null unless the result carried data. That is how an OK status with null data is
        // told apart and reported as an unknown error.
        Unit unit = null;
        if (result.status == ServerStatus.OK) {
            List resultData = result.data;
            if (resultData != null) {
                ArrayList<ProfilePhoto> arrayList = itemListViewModel.cachedItems;
                arrayList.clear();
                arrayList.addAll(resultData);
                itemListViewModel.items.postValue(resultData);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                itemListViewModel.errorMessage.postValue("An unknown error has occurred.");
            }
        } else {
            MutableLiveData mutableLiveData = itemListViewModel.errorMessage;
            String str = result.message;
            // A missing server message is posted as an empty string rather than null.
            if (str == null) {
                str = "";
            }
            mutableLiveData.postValue(str);
        }
    }


    /**
     * Return the primary image if exists, otherwise, return the first in the list.
     */
    public final ProfilePhoto getSelectedItem() {
        ProfilePhoto item = null;
        Iterator<ProfilePhoto> it = cachedItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProfilePhoto next = it.next();
            if (next.isPrimary) {
                item = next;
                break;
            }
        }
        // The list must not be empty, or get(0) throws IndexOutOfBoundsException. When several
        // items are primary, the first one in list order wins.
        return item != null ? item : cachedItems.get(0);
    }
}
