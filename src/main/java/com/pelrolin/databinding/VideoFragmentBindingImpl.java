/*
 * Binds the video fragment layout. mapBindings puts the LinearLayout root into slot 0 and the
 * banner and container views into slots 1 and 2 using sViewsWithIds, and the constructor hands
 * them to VideoFragmentBinding. No expressions exist, so the rebind queued by invalidateAll only
 * clears the dirty flag in executeBindings.
 */
package com.pelrolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolin.R;

public class VideoFragmentBindingImpl extends VideoFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings indexes read in the private constructor.
        sViewsWithIds.put(R.id.banner_container, 1);
        sViewsWithIds.put(R.id.containerView, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout boundRoot;

    /**
     * Holds -1 until invalidateAll sets it to 0x1, and 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public VideoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Stores this binding on the root view after its tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Every id returns true; no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
