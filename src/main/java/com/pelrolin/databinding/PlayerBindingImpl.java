/*
 * Concrete binding for the player layout. Its constructor has mapBindings walk the inflated tree
 * into an 18-slot array, with slot 0 holding the RelativeLayout root and slots 1 to 17 holding the
 * views listed in sViewsWithIds. It then passes them to PlayerBinding in that class's field order.
 * The layout has no expressions, so after the constructor's invalidateAll queues a rebind,
 * executeBindings only clears the dirty flag and no view is changed.
 */
package com.pelrolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolin.R;

public class PlayerBindingImpl extends PlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id gets a fixed slot, and the private constructor reads the same slot numbers;
        // for example, R.id.toolbar goes to slot 1 and comes back as the last super argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.player_header_bg, 2);
        sViewsWithIds.put(R.id.songTitle, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.player_footer_bg, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.btnPlay, 7);
        sViewsWithIds.put(R.id.songProgressBar, 8);
        sViewsWithIds.put(R.id.timerDisplay, 9);
        sViewsWithIds.put(R.id.songCurrentDurationLabel, 10);
        sViewsWithIds.put(R.id.songTotalDurationLabel, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.duration, 13);
        sViewsWithIds.put(R.id.btnRepeat, 14);
        sViewsWithIds.put(R.id.btnShuffle, 15);
        sViewsWithIds.put(R.id.sponserads, 16);
        sViewsWithIds.put(R.id.banner_container, 17);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    /**
     * -1 marks every bit dirty until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[17]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageButton) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.SeekBar) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root
        // view so that a later lookup on that view finds it.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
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
        // The layout declares no variables; every id is accepted and the value is dropped.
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
            // With nothing to bind, clearing the flag is the whole job, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
