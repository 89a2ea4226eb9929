/*
 * Holds the item layout's views and applies fonts to two of its text views when a rebind runs; it
 * has no variables and observes no fields. The constructor maps the inflated tree into six slots,
 * clears their tags, then calls invalidateAll so that a rebind is queued. executeBindings later
 * takes the dirty bits under the lock and acts only when bit 0x1 is set.
 */
package com.pelrolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolin.R;

public class GridViewItemsBindingImpl extends GridViewItemsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills; slots 1 and 2 have no id
        // entry here and are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grid_view_items, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.imageView, 5);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView boundRoot;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1; zero means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public GridViewItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GridViewItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.boundRoot = (androidx.cardview.widget.CardView) bindings[0];
        // Tags are cleared after mapping, so these views no longer carry the binding tags used to
        // find them.
        this.boundRoot.setTag(null);
        this.message.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, the single bit that executeBindings tests.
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
        // Accepts every variable id and ignores the value, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so an invalidateAll that arrives
            // during the font calls sets the bit again and queues another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.pelrolin.support.Bindings.setFont(this.message, "tvfont");
            com.pelrolin.support.Bindings.setFont(this.textView, "etfont");
        }
    }
}
