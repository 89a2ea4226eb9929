package com.pelrolin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the save dialog; code reads none of its views through the binding, so it holds only
 * the root.
 */
public abstract class AlertSaveBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 local fields, since this binding observes nothing.
     */
    protected AlertSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
