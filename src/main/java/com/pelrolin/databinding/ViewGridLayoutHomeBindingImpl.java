package com.pelrolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolin.R;

/**
 * Concrete binding for the home grid; no variables, only view wiring.
 */
public class ViewGridLayoutHomeBindingImpl extends ViewGridLayoutHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps a view id to its index in the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the mapped views take the slots after it.
        sViewsWithIds.put(R.id.grid_view, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout boundRoot;

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ViewGridLayoutHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 is one past the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewGridLayoutHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the public gridView field of the base class. The cast fails if grid_view
        // is not a GridView.
        super(bindingComponent, root, 0
                , (android.widget.GridView) bindings[1]
        );
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read to find the root.
        this.boundRoot.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Keeps the binding pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit, because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables exist; any id is accepted and ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so this only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
