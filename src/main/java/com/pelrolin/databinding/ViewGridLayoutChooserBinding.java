package com.pelrolin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the chooser grid; code reads none of its views through the binding, so it holds only
 * the root.
 */
public abstract class ViewGridLayoutChooserBinding extends ViewDataBinding {

    /**
     * The local field count is passed to ViewDataBinding unchanged; the Impl passes 0 because it
     * observes no fields.
     */
    protected ViewGridLayoutChooserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
