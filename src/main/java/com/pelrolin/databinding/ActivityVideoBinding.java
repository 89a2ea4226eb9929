package com.pelrolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views code reads in the layout of the video screen.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {

    /**
     * This is the only view exposed; ActivityVideoBindingImpl fills it from slot 1 of its id map.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow alphabetical order and must match the casts in ActivityVideoBindingImpl.
     */
    protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar) {
        // The subclass passes 0 local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
