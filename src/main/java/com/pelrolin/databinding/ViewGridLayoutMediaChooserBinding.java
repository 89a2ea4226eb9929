package com.pelrolin.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views code reads in the layout of the media chooser grid.
 */
public abstract class ViewGridLayoutMediaChooserBinding extends ViewDataBinding {

    @NonNull
    public final GridView gridView;

    @NonNull
    public final EditText search;

    /**
     * Arguments follow alphabetical order and must match the casts in ViewGridLayoutMediaChooserBindingImpl.
     */
    protected ViewGridLayoutMediaChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GridView gridView, EditText search) {
        // Parameter order is gridView, then search. Their slots run the other way, 2 and 1, so the
        // Impl passes bindings[2] first.
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.search = search;
    }
}
