/*
 * Keeps one dirty bit for its single variable. setItem and invalidateAll set that bit under the
 * binding's lock and ask for a rebind. executeBindings takes and clears the bit under the same
 * lock, then copies the entry's key and value into the two text views. onFieldChange reports no
 * change, so only setItem or invalidateAll update the texts.
 */
package com.drarivia.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarivia.sdk.ui.common.RemoteConfigEntry;

/**
 * Binding of layout remote_config (written by hand, as the generator would write it): its variable item is shown
 * as the entry's key and value.
 */
public class RemoteConfigBinding extends ViewDataBinding {
    public final TextView key;
    public final TextView value;
    private RemoteConfigEntry item;
    private long dirtyFlags = -1;

    public RemoteConfigBinding(DataBindingComponent component, View root) {
        // mapBindings fills three slots: the root at index 0, key at 1 and value at 2, the indexes
        // the private constructor reads.
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private RemoteConfigBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        key = (TextView) bindings[1];
        value = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        key.setTag(null);
        value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(RemoteConfigEntry item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    public RemoteConfigEntry getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is not checked: any RemoteConfigEntry becomes the item, and any other
        // object, null included, gives false.
        if (variable instanceof RemoteConfigEntry) {
            setItem((RemoteConfigEntry) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing together under the lock means a setItem during binding sets the
            // bit again and triggers another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // A null item leaves both texts as they were, though the dirty bit is still cleared.
        if (dirty != 0 && item != null) {
            key.setText(item.getKey());
            value.setText(item.getValue());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
