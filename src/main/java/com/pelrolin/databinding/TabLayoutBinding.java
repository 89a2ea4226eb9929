/*
 * Keeps the TabLayout and ViewPager of R.layout.tab_layout as final fields, set once by the
 * subclass constructor. The inflate overloads and bind all reach ViewDataBinding with
 * R.layout.tab_layout, and those without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.pelrolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrolin.R;

public abstract class TabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    /**
     * TabLayoutBindingImpl passes the TabLayout from slot 1 and the ViewPager from slot 2 of its
     * mapped array.
     */
    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabs, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.tab_layout is registered to a TabLayoutBinding subclass.
        return (TabLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // itself.
        return (TabLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_layout, null, false, bindingComponent);
    }

    @NonNull
    public static TabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (TabLayoutBinding)bind(bindingComponent, view, R.layout.tab_layout);
    }
}
