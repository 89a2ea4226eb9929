/*
 * Wires the video trim layout into its binding: a static table maps 40 view ids to slots 1 to 40,
 * mapBindings fills a 41-slot array from the inflated tree, and the private constructor casts each
 * slot to the type its VideoTrimBinding field expects. The RelativeLayout root sits in slot 0 and
 * is kept privately. With nothing to bind, the dirty-flag methods only track whether a scheduled
 * rebind has run yet, and executeBindings just clears that flag.
 */
package com.pelrolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolin.R;

/**
 * Concrete binding for the video trim screen; no variables, only view wiring.
 */
public class VideoTrimBindingImpl extends VideoTrimBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once and shared by every instance; changing a slot number here needs the same
        // change to the index in the matching cast below, or a cast fails or a field gets a view
        // of the same type from the wrong place.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 40 follow the layout order; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_info, 2);
        sViewsWithIds.put(R.id.btninfo, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
        sViewsWithIds.put(R.id.btnsave, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.video_title, 7);
        sViewsWithIds.put(R.id.video_view, 8);
        sViewsWithIds.put(R.id.video, 9);
        sViewsWithIds.put(R.id.surface_view, 10);
        sViewsWithIds.put(R.id.video_control_btn, 11);
        sViewsWithIds.put(R.id.time_layout, 12);
        sViewsWithIds.put(R.id.start_dur, 13);
        sViewsWithIds.put(R.id.video_duration, 14);
        sViewsWithIds.put(R.id.end_dur, 15);
        sViewsWithIds.put(R.id.seek_layout, 16);
        sViewsWithIds.put(R.id.seekbarslice, 17);
        sViewsWithIds.put(R.id.bottom_layout, 18);
        sViewsWithIds.put(R.id.lbl_layout_title, 19);
        sViewsWithIds.put(R.id.img_arrow, 20);
        sViewsWithIds.put(R.id.radio_convert, 21);
        sViewsWithIds.put(R.id.radio_audio, 22);
        sViewsWithIds.put(R.id.radio_video, 23);
        sViewsWithIds.put(R.id.radio_format, 24);
        sViewsWithIds.put(R.id.radio_mp, 25);
        sViewsWithIds.put(R.id.radio_aac, 26);
        sViewsWithIds.put(R.id.preset_layout, 27);
        sViewsWithIds.put(R.id.spin_preset, 28);
        sViewsWithIds.put(R.id.size_layout, 29);
        sViewsWithIds.put(R.id.spin_size, 30);
        sViewsWithIds.put(R.id.bit_layout, 31);
        sViewsWithIds.put(R.id.spin_bit, 32);
        sViewsWithIds.put(R.id.btn_convert, 33);
        sViewsWithIds.put(R.id.sponserads, 34);
        sViewsWithIds.put(R.id.banner_container, 35);
        sViewsWithIds.put(R.id.progress_layout, 36);
        sViewsWithIds.put(R.id.second_bar, 37);
        sViewsWithIds.put(R.id.progress_text, 38);
        sViewsWithIds.put(R.id.btn_cancel_progress, 39);
        sViewsWithIds.put(R.id.banner_container2, 40);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    /**
     * The initial -1 has every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * An id missing from the inflated tree leaves its slot in the array null.
     */
    public VideoTrimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 41 is one past the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * For example, banner_container maps to slot 35 and banner_container2 to slot 40, so the first
     * two arguments cast bindings[35] and bindings[40] to AdView; these come first because their
     * field names sort first.
     */
    private VideoTrimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical argument order of VideoTrimBinding, not the slot
        // order.
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[35]
                , (com.google.android.gms.ads.AdView) bindings[40]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.Button) bindings[39]
                , (android.widget.Button) bindings[33]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[22]
                , (android.widget.RadioGroup) bindings[21]
                , (android.widget.RadioGroup) bindings[24]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.RadioButton) bindings[23]
                , (android.widget.ProgressBar) bindings[37]
                , (android.widget.LinearLayout) bindings[16]
                , (com.pelrolin.support.RangeSeekBar) bindings[17]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.Spinner) bindings[32]
                , (android.widget.Spinner) bindings[28]
                , (android.widget.Spinner) bindings[30]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.TextView) bindings[13]
                , (android.view.SurfaceView) bindings[10]
                , (android.widget.RelativeLayout) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.VideoView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the layout carried on the root; setRootTag then stores this binding
        // on the root view.
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, so the rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag ever set, so plain assignment is enough.
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; the lock guards only the flag, while requestRebind arranges for
        // executeBindings to run later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any invalidation until executeBindings has run.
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
        // No observable is registered with the zero local fields passed to super, so false tells
        // the base class no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // when threads overlap.
        synchronized (this) {
            // Nothing to bind, so this only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
