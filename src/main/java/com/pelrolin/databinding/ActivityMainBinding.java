package com.pelrolin.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views code reads in the layout of the main screen.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow alphabetical order and must match the casts in ActivityMainBindingImpl.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, Toolbar toolbar) {
        // The fields are set only after super returns, so the base constructor never sees them.
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so each field keeps the view found at bind time.
        this.container = container;
        this.toolbar = toolbar;
    }
}
