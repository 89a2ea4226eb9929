package com.pelrolin.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views code reads in the layout of the home grid.
 */
public abstract class ViewGridLayoutHomeBinding extends ViewDataBinding {

    @NonNull
    public final GridView gridView;

    /**
     * Arguments follow alphabetical order and must match the casts in ViewGridLayoutHomeBindingImpl.
     */
    protected ViewGridLayoutHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GridView gridView) {
        // gridView is filled from slot 1 of the bindings array, the view with id grid_view.
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
    }
}
